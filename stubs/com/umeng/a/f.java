// Stand-in for the Umeng auto-update SDK: update check response.
package com.umeng.a;

public class f {
}
