package com.ixnevan.libs.yal;

public final class R {
    /**
     * The class is non-instantiable.
     */
    private R() {}
}
