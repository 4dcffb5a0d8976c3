// Stand-in for the SDK's native core: the partner's side of a session, for tests and tries (acts on a built SDK, behind the licence-token check).
package standin.nativecore;

import com.ixnevan.sdk.screensharing.internal.KeyInputCallbackImpl;
import com.ixnevan.sdk.screensharing.internal.KeyInputCallbackImplSWIGJNI;
import com.ixnevan.sdk.screensharing.internal.MouseInputCallbackImpl;
import com.ixnevan.sdk.screensharing.internal.MouseInputCallbackImplSWIGJNI;
import com.ixnevan.sdk.screensharing.internal.TouchInputCallbackImpl;
import com.ixnevan.sdk.screensharing.internal.TouchInputCallbackImplSWIGJNI;

import java.util.List;

/**
 * What the partner (the remote expert) does, as the core would report it. Each call acts on the SDK
 * instance the app built; none of them makes a licence token valid.
 */
public final class RemoteSide {
    /** Touch phases and the flag that starts a multi-touch gesture. */
    public static final int TOUCH_UP = 1, TOUCH_DOWN = 2, TOUCH_MOVE = 4, TOUCH_CANCEL = 8, TOUCH_MULTI = 1;
    /** Access types. */
    public static final int REMOTE_CONTROL = 0, SHARE_FILES = 1, VOIP = 2;

    private RemoteSide() {
    }

    private static NativeCore.Sdk sdk() {
        NativeCore.Sdk sdk = NativeCore.sdk;
        if (sdk == null) {
            throw new IllegalStateException("no SDK instance: the app has not built the SDK");
        }
        return sdk;
    }

    /** The running session; null when none runs. */
    public static NativeCore.Session session() {
        return sdk().current;
    }

    /** The partner asks the user to let them in (a pilot session, the kind the app shows). */
    public static void authenticate(String partnerName) {
        authenticate(partnerName, true);
    }

    /** The partner asks to connect; accepted, a pilot or a screen-sharing session starts. */
    public static void authenticate(String partnerName, boolean pilotSession) {
        sdk().authenticate(partnerName, pilotSession);
    }

    public static void cancelAuthentication() {
        sdk().cancelAuthentication();
    }

    /** A session the user already let the partner into starts. */
    public static NativeCore.Session startSession(boolean pilotSession) {
        return sdk().startSession(pilotSession);
    }

    public static void endSession() {
        NativeCore.Sdk sdk = sdk();
        sdk.endSession(sdk.current);
    }

    public static void sessionCodeInvalid() {
        sdk().error(1);
    }

    public static void sessionCodeExpired() {
        sdk().error(2);
    }

    public static void sessionCodeClosed() {
        sdk().error(3);
    }

    /** Asks for an access type; true when the rules (or the user's earlier answer) allow it now. */
    public static boolean requestAccess(int accessType) {
        return sdk().requestAccess(accessType);
    }

    public static void timeOutAccessRequest() {
        sdk().timeOutAccessRequest();
    }

    /** The last screen the SDK handed to the core: {pixels, size, width, height, rowBytes}; null before one. */
    public static NativeCore.Struct screen() {
        NativeCore.Session session = session();
        return session == null ? null : session.state("screen", s -> new NativeCore.Struct());
    }

    /** Sends a touch when remote control is allowed; false when it was not sent. */
    public static boolean touch(int touchId, int x, int y, int phase, int flags, long delay) {
        if (session() == null || !requestAccess(REMOTE_CONTROL)) {
            return false;
        }
        long data = NativeCore.put(new NativeCore.Struct().with("touchId", touchId).with("x", x).with("y", y)
                .with("touchPhase", phase).with("touchFlags", flags).with("touchDelay", delay));
        session().signal("touchInput").<TouchInputCallbackImpl>each(callback ->
                TouchInputCallbackImplSWIGJNI.SwigDirector_TouchInputCallbackImpl_PerformCallback(callback, data));
        return true;
    }

    /** Sends a key: a virtual (non-printing) key by its key code, else a character. */
    public static boolean key(int keyCode, boolean virtualKey, boolean released, int leftRightVirtualKey) {
        if (session() == null || !requestAccess(REMOTE_CONTROL)) {
            return false;
        }
        long data = NativeCore.put(new NativeCore.Struct().with("keyCode", keyCode).with("isVirtualKey", virtualKey)
                .with("released", released).with("leftRightVirtualKey", leftRightVirtualKey));
        session().signal("keyInput").<KeyInputCallbackImpl>each(callback ->
                KeyInputCallbackImplSWIGJNI.SwigDirector_KeyInputCallbackImpl_PerformCallback(callback, data));
        return true;
    }

    /** Sends the mouse: buttons bit 0 is the left button; a non-zero wheel scrolls. */
    public static boolean mouse(int x, int y, long buttons, int wheel, boolean horizontalWheel) {
        if (session() == null || !requestAccess(REMOTE_CONTROL)) {
            return false;
        }
        long data = NativeCore.put(new NativeCore.Struct().with("x", x).with("y", y).with("buttons", buttons)
                .with("wheel", wheel).with("isHorizontalWheel", horizontalWheel));
        session().signal("mouseInput").<MouseInputCallbackImpl>each(callback ->
                MouseInputCallbackImplSWIGJNI.SwigDirector_MouseInputCallbackImpl_PerformCallback(callback, data));
        return true;
    }

    /** The partner puts a file into the session's file box; returns its id. */
    public static long offerFile(String name, byte[] content) {
        NativeCore.Struct item = new NativeCore.Struct().with("name", name).with("size", (long) content.length)
                .with("content", content).with("own", false).with("state", ShadowIFileBoxItemViewModelSWIGJNI.READY);
        ShadowIFileBoxViewModelSWIGJNI.add(session(), item);
        return item.longValue("id");
    }

    /** The session's file box items: {id, name, size, path, own, state}. */
    public static List<NativeCore.Struct> files() {
        return ShadowIFileBoxViewModelSWIGJNI.items(session());
    }
}
