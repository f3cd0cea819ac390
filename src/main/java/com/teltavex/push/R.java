package com.teltavex.push;

public final class R {
    private R() {}
}
