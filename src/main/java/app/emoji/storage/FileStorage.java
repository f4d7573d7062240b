/*
 * Builds two folder paths under the public Downloads directory once, at class load, and creates
 * files inside the hidden temp folder. The constructor creates that temp folder if it is missing.
 * createTempFile names each file from a prefix, the current time in milliseconds and an extension.
 */
package app.emoji.storage;

import android.os.Environment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;

public final class FileStorage {

    public static final Companion companion = new Companion(null);
    public static final String downloadFolderPath;
    public static FileStorage instance;
    public static final String tempFolderPath;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    static {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(Environment.getExternalStorageDirectory().toString());
        String separator = File.separator;
        stringBuilder.append(separator);
        stringBuilder.append(Environment.DIRECTORY_DOWNLOADS);
        stringBuilder.append(separator);
        stringBuilder.append("Eid Mubarak Photo Editor Frames");
        // Read before the append below, since both paths share this builder. The result is the
        // external storage root, then Download, then the app folder name.
        downloadFolderPath = stringBuilder.toString();
        // hidden temp folder path, built on top of the download folder path
        stringBuilder.append("/.TEMP");
        tempFolderPath = stringBuilder.toString();
    }

    public FileStorage() {
        File file = new File(tempFolderPath);
        if (!file.exists()) {
            // mkdirs also creates any missing parent folders, including the download folder.
            file.mkdirs();
        }
    }

    public FileStorage(DefaultConstructorMarker marker) {
        this();
    }

    public final File createTempFile(String prefix, String extension) throws IOException {
        // Both arguments must be non-null, otherwise Intrinsics throws before any file is touched.
        Intrinsics.checkNotNullParameter(prefix, "prefix");
        Intrinsics.checkNotNullParameter(extension, "extension");
        // With prefix "IMG_", extension ".jpg" and a clock of 1234 ms this gives
        // ".TEMP/IMG_1234.jpg". The extension must include its own dot, and two calls in the same
        // millisecond with the same prefix and extension build the same name.
        File file = new File(tempFolderPath + "/" + prefix + System.currentTimeMillis() + extension);
        // If the file already exists, createNewFile leaves it unchanged and the same File is
        // returned.
        file.createNewFile();
        return file;
    }
}
