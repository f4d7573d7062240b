package com.quaroren.eidmubarakphotoeditorframes;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import configserver.ConfigServer;

/**
 * Starts the app outside surefire: the ad-config server stand-in on 127.0.0.1, pointed at by the
 * setting config.server.url, then ScreenshotRun, which plays the host's part under Robolectric.
 */
public class RunApp {
    public static void main(String[] args) throws Exception {
        ConfigServer server = ConfigServer.start(0, ConfigServer.DATA_FILE);
        System.setProperty("config.server.url", server.baseUrl());
        Result r = JUnitCore.runClasses(ScreenshotRun.class);
        server.stop();
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.out.println("RunApp: run=" + r.getRunCount() + " failures=" + r.getFailureCount());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
