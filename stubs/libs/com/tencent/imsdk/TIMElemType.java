// Stand-in for the Tencent IM SDK (the served imsdk needs Android native libraries and Tencent's cloud): only the members
// this app calls. Users, groups, members and messages are kept in memory in this process; callbacks run on the calling thread.
package com.tencent.imsdk;

public enum TIMElemType {
    Text,
    Custom,
    Sound,
    File,
    Image,
    Location,
    Face
}
