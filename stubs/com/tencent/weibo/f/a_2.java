// Stand-in for the Tencent Weibo SDK: the OAuth sign-in details handed to the posting API.
package com.tencent.weibo.f;

public class a_2 {
}
