// Stand-in for LWJGL's GLFW bindings: key codes and key polling (the stand-in has no current window, so no key reads as held).
package org.lwjgl.glfw;

import java.util.HashSet;
import java.util.Set;

public final class GLFW {
    public static final int GLFW_RELEASE = 0;
    public static final int GLFW_PRESS = 1;

    public static final int GLFW_KEY_COMMA = 44;
    public static final int GLFW_KEY_PERIOD = 46;
    public static final int GLFW_KEY_A = 65;
    public static final int GLFW_KEY_D = 68;
    public static final int GLFW_KEY_E = 69;
    public static final int GLFW_KEY_Q = 81;
    public static final int GLFW_KEY_R = 82;
    public static final int GLFW_KEY_S = 83;
    public static final int GLFW_KEY_W = 87;
    public static final int GLFW_KEY_RIGHT = 262;
    public static final int GLFW_KEY_LEFT = 263;
    public static final int GLFW_KEY_DOWN = 264;
    public static final int GLFW_KEY_UP = 265;

    private static long currentWindow;
    private static final Set<Integer> HELD = new HashSet<>();

    private GLFW() {
    }

    /** The window current on this thread, 0 when there is none. */
    public static long glfwGetCurrentContext() {
        return currentWindow;
    }

    /** Whether the key is held in the given window. */
    public static int glfwGetKey(long window, int key) {
        return window != 0 && window == currentWindow && HELD.contains(key) ? GLFW_PRESS : GLFW_RELEASE;
    }
}
