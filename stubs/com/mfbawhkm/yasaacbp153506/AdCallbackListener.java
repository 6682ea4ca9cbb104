/* Stand-in for the Airpush SDK's AdCallbackListener, next to its Airpush class (CoreService finds it by name). */
package com.mfbawhkm.yasaacbp153506;

public interface AdCallbackListener {
}
