/* Stand-in for Baidu's liantian RequestInfo: only passed along with a liveness end result. */
package com.baidu.liantian.ac;

public class RequestInfo {
}
