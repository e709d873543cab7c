// Stand-in for drake Net's NetTag (com.github.liangjingkanji:Net, not served): request tags that
// NetOkHttpInterceptor reads to hand the progress listeners to the body wrappers.
package com.drake.net.tag

import java.util.concurrent.ConcurrentLinkedQueue

class NetTag {
    class UploadListeners : ConcurrentLinkedQueue<Any>()
    class DownloadListeners : ConcurrentLinkedQueue<Any>()
}
