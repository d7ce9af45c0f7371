package com.torvalio.activity;

public final class R {
}
