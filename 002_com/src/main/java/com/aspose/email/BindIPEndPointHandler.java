package com.aspose.email;

/**
 * Chooses the local end point a pooled connection binds to; the pool keeps one for its primary
 * and one for its secondary connections, and none is set by the library.
 */
interface BindIPEndPointHandler {
}
