package com.cylanor.zdk.app;

public class ZSecure {
}
