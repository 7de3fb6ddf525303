/*
 * One proxy, built once and shared, answers every EGL call. It dispatches on the method name alone
 * and ignores any argument it does not write to. Methods it does not list get true, 0 or null
 * according to their return type.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;
import javax.microedition.khronos.opengles.GL;

/**
 * Test-only: replaces the android-all class, whose EGL runs native code under Robolectric. The EGL
 * answers with one 8-bit RGB, 16-bit depth config, so libGDX's Android backend can initialize.
 */
public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "eglGetError":
                        return EGL10.EGL_SUCCESS;
                    case "eglChooseConfig":
                    case "eglGetConfigs":
                        // The instanceof checks cover both signatures: the config array is args[2]
                        // for eglChooseConfig and args[1] for eglGetConfigs, and the count is the
                        // last argument in both.
                        if (args[1] instanceof EGLConfig[] && args[1] != null) ((EGLConfig[]) args[1])[0] = new EGLConfig() {};
                        if (args[2] instanceof EGLConfig[] && args[2] != null) ((EGLConfig[]) args[2])[0] = new EGLConfig() {};
                        ((int[]) args[args.length - 1])[0] = 1;
                        return true;
                    case "eglGetConfigAttrib":
                        // Depth gives 16; red, green and blue give 8; every other attribute, alpha
                        // and stencil included, gives 0.
                        int attribute = (Integer) args[2];
                        ((int[]) args[3])[0] = attribute == EGL10.EGL_DEPTH_SIZE ? 16
                                : attribute == EGL10.EGL_RED_SIZE || attribute == EGL10.EGL_GREEN_SIZE
                                || attribute == EGL10.EGL_BLUE_SIZE ? 8 : 0;
                        return true;
                    case "eglGetDisplay":
                        return new EGLDisplay() {};
                    case "eglCreateContext":
                        return new EGLContext() {
                            public GL getGL() {
                                return null;
                            }
                        };
                    case "eglCreateWindowSurface":
                    case "eglCreatePbufferSurface":
                        return new EGLSurface() {};
                    default:
                        // Unlisted calls such as eglMakeCurrent and eglSwapBuffers report true.
                        return method.getReturnType() == boolean.class ? Boolean.TRUE
                                : method.getReturnType() == int.class ? 0 : null;
                }
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
