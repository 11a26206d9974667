package com.lanlalor.qdodo;

public final class R {
}
