// Stand-in for Firebase's instance ID, which needs Google's push servers: a token made once per run.
package com.google.firebase.iid

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseInstanceId private constructor() {
    private val result = InstanceIdResult(UUID.randomUUID().toString())

    /**
     * Already completed here; the SDK's task may finish later or fail.
     */
    fun getInstanceId(): Task<InstanceIdResult> = Tasks.forResult(result)

    companion object {
        private val instance = FirebaseInstanceId()

        @JvmStatic
        fun getInstance() = instance
    }
}
