// Stand-in for the SDK's native core: one file of a session's file box (download into a folder, remove).
package standin.nativecore;

import com.ixnevan.sdk.screensharing.internal.IFileBoxItemViewModel;
import com.ixnevan.swigcallbacklib.IntSignalCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@Implements(className = "com.ixnevan.sdk.screensharing.internal.IFileBoxItemViewModelSWIGJNI", isInAndroidSdk = false)
public class ShadowIFileBoxItemViewModelSWIGJNI {
    /** Item states (DownloadState order). */
    static final int READY = 0, TRANSFER = 1, LOCAL = 2;

    private static NativeCore.Struct item(long h) {
        return NativeCore.struct(h);
    }

    private static void setState(NativeCore.Struct item, int state) {
        item.with("state", state);
        ((NativeCore.Signal) item.get("stateSignal")).fire(state);
    }

    @Implementation
    protected static String IFileBoxItemViewModel_GetFileName(long h, IFileBoxItemViewModel self) {
        return item(h).string("name");
    }

    @Implementation
    protected static long IFileBoxItemViewModel_GetFileSize(long h, IFileBoxItemViewModel self) {
        return item(h).longValue("size");
    }

    @Implementation
    protected static String IFileBoxItemViewModel_GetFullFilePath(long h, IFileBoxItemViewModel self) {
        return item(h).string("path");
    }

    @Implementation
    protected static long IFileBoxItemViewModel_GetId(long h, IFileBoxItemViewModel self) {
        return item(h).longValue("id");
    }

    @Implementation
    protected static boolean IFileBoxItemViewModel_IsOwnFile(long h, IFileBoxItemViewModel self) {
        return item(h).bool("own");
    }

    @Implementation
    protected static int IFileBoxItemViewModel_GetState(long h, IFileBoxItemViewModel self) {
        return item(h).integer("state");
    }

    @Implementation
    protected static void IFileBoxItemViewModel_RegisterForStateChanges(long h, IFileBoxItemViewModel self, long c, IntSignalCallback callback) {
        ((NativeCore.Signal) item(h).get("stateSignal")).register(h, callback);
    }

    @Implementation
    protected static void IFileBoxItemViewModel_RegisterForTransferProgress(long h, IFileBoxItemViewModel self, long c, IntSignalCallback callback) {
        ((NativeCore.Signal) item(h).get("progressSignal")).register(h, callback);
    }

    /** Receives the partner's file into the folder (the core's transfer folder when empty). */
    @Implementation
    protected static void IFileBoxItemViewModel_StartDownload(long h, IFileBoxItemViewModel self, String folder) {
        NativeCore.Struct item = item(h);
        if (item.integer("state") != READY) {
            return;
        }
        File dir = folder == null || folder.isEmpty() ? new File(NativeCore.sdk.dataDir, "FileTransfer") : new File(folder);
        File file = new File(dir, new File(item.string("name")).getName());
        setState(item, TRANSFER);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write((byte[]) item.get("content"));
        } catch (IOException e) {
            setState(item, READY);
            NativeCore.sdk.log(android.util.Log.ERROR, "download failed: " + e);
            return;
        }
        ((NativeCore.Signal) item.get("progressSignal")).fire(100);
        item.with("path", file.getAbsolutePath());
        setState(item, LOCAL);
    }

    @Implementation
    protected static void IFileBoxItemViewModel_RemoveFile(long h, IFileBoxItemViewModel self) {
        NativeCore.Session session = NativeCore.sdk.current;
        if (session != null) {
            ShadowIFileBoxViewModelSWIGJNI.remove(session, item(h));
        }
    }

    @Implementation
    protected static void delete_IFileBoxItemViewModel(long h) {
        NativeCore.remove(h);
    }
}
