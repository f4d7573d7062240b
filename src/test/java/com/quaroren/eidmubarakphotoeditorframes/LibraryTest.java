/*
 * Tests small helper classes the app ships with: the custom tabs binder proxy, DeviceInfo's
 * dispatch on operation codes, parceling and toString of ActivityResult, the SharedPref wrapper,
 * and FileStorage's temp-file paths. For the proxy, a local Binder records each transaction's code
 * and argument and writes a success reply that the proxy reads back.
 */
package com.quaroren.eidmubarakphotoeditorframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Binder;
import android.os.Parcel;

import com.quaroren.eidmubarakphotoeditorframes.appadstake.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import activityresult.ActivityResult;
import app.device.proto.DeviceInfo;
import app.device.proto.DeviceInfoBuilder;
import app.device.proto.ProtoMessageInfo;
import app.emoji.storage.FileStorage;
import customtabs.CustomTabsService;
import customtabs.SessionCallback;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /** A local binder standing for the custom tabs service: records the call, answers true. */
    static class Remote extends Binder {
        /**
         * Code of the last transaction, and the argument read for code 2 or code 3.
         */
        int code;
        long warmupValue;
        Object sessionBinder;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            this.code = code;
            // enforceInterface throws SecurityException when the parcel starts with a different
            // interface token, so this checks the token the proxy writes first.
            data.enforceInterface("android.support.customtabs.ICustomTabsService");
            if (code == 2) warmupValue = data.readLong();
            if (code == 3) sessionBinder = data.readStrongBinder();
            // The reply the proxy reads back: no exception, then the int 1, which it turns into
            // true.
            reply.writeNoException();
            reply.writeInt(1);
            return true;
        }
    }

    @Test
    public void customTabsProxySendsParcelsAndReadsTheAnswer() throws Exception {
        Remote remote = new Remote();
        // On a local Binder, transact calls onTransact on the same thread, so the recorded fields
        // are set before each proxy call returns.
        CustomTabsService.Stub.Proxy proxy = new CustomTabsService.Stub.Proxy(remote);
        // warmup sends code 2 with the long; newSession sends code 3 with the callback's binder.
        assertTrue(proxy.warmup(42L));
        assertEquals(2, remote.code);
        assertEquals(42L, remote.warmupValue);
        SessionCallback.Stub callback = new SessionCallback.Stub() {
        };
        assertTrue(proxy.newSession(callback));
        assertEquals(3, remote.code);
        // A Stub is itself a Binder, so within one process readStrongBinder returns that same
        // object.
        assertSame(callback, remote.sessionBinder);
    }

    @Test
    public void deviceInfoDispatchesOnTheOperationCode() {
        DeviceInfo info = DeviceInfo.getDefaultInstance();
        // Expected per code: 1 gives the byte 1; 2 and 7 give null; 3 gives a ProtoMessageInfo
        // holding this default instance; 4 a DeviceInfo; 5 a DeviceInfoBuilder; 6 the default
        // instance itself.
        assertEquals((byte) 1, info.dynamicMethod(1, null, null));
        assertNull(info.dynamicMethod(2, null, null));
        ProtoMessageInfo messageInfo = (ProtoMessageInfo) info.dynamicMethod(3, null, null);
        assertSame(info, messageInfo.defaultInstance);
        assertTrue(info.dynamicMethod(4, null, null) instanceof DeviceInfo);
        assertTrue(info.dynamicMethod(5, null, null) instanceof DeviceInfoBuilder);
        assertSame(info, info.dynamicMethod(6, null, null));
        assertNull(info.dynamicMethod(7, null, null));
    }

    @Test
    public void activityResultRoundTripsThroughAParcel() {
        // Covers both a null data intent and one with an int extra.
        for (Intent data : new Intent[]{null, new Intent("x").putExtra("k", 5)}) {
            Parcel parcel = Parcel.obtain();
            new ActivityResult(-1, data).writeToParcel(parcel, 0);
            // Rewinds to the start before reading back; without this, createFromParcel would begin
            // reading at the end of the written data.
            parcel.setDataPosition(0);
            ActivityResult back = ActivityResult.CREATOR.createFromParcel(parcel);
            assertEquals(-1, back.resultCode);
            assertEquals(data == null ? null : 5, back.data == null ? null : back.data.getIntExtra("k", 0));
        }
        // toString prints 0 as RESULT_CANCELED and other codes such as 5 as plain numbers.
        assertEquals("ActivityResult{resultCode=RESULT_CANCELED, data=null}", new ActivityResult(0, null).toString());
        assertEquals("ActivityResult{resultCode=5, data=null}", new ActivityResult(5, null).toString());
    }

    @Test
    public void sharedPrefWritesAndReads() {
        // init must come before the writes and reads.
        SharedPref.init(RuntimeEnvironment.getApplication());
        SharedPref.write("s", "v");
        SharedPref.write("b", true);
        SharedPref.write("i", 7);
        // The default value's type picks the read overload: String, boolean or int.
        assertEquals("v", SharedPref.read("s", ""));
        assertTrue(SharedPref.read("b", false));
        assertEquals(7, SharedPref.read("i", 0));
    }

    @Test
    public void fileStorageMakesTempFilesUnderTheDownloadFolder() throws Exception {
        // tempFolderPath is downloadFolderPath plus "/.TEMP"; createTempFile creates the file
        // there, named as prefix, digits, suffix.
        assertEquals(FileStorage.downloadFolderPath + "/.TEMP", FileStorage.tempFolderPath);
        assertTrue(FileStorage.downloadFolderPath.endsWith("/Download/Eid Mubarak Photo Editor Frames"));
        File file = new FileStorage().createTempFile("IMG_", ".jpg");
        assertTrue(file.exists());
        assertEquals(FileStorage.tempFolderPath, file.getParent());
        assertTrue(file.getName().matches("IMG_\\d+\\.jpg"));
    }
}
