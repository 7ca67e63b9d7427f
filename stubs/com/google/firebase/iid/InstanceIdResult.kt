// Stand-in for Firebase's instance ID, which needs Google's push servers.
package com.google.firebase.iid

class InstanceIdResult(val token: String)
