#!/usr/bin/env bash
# Installs the Debian tools the build needs (aapt, android-framework-res) when missing, then runs
# Maven with the given goals: "test" builds and runs every test, "test-compile exec:exec@run-app" starts the app.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
mvn -B "$@"
