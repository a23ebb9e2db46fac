/* Stand-in for the Baidu face SDK's ActionLiveInfo: only named as a callback parameter type. */
package com.baidu.idl.face.platform.model;

public class ActionLiveInfo {
}
