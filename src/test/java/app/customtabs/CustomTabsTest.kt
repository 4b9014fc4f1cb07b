/*
 * Tests the Binder proxy and stub of ICustomTabsService under Robolectric. A fake service Binder
 * reads each parcel the proxy writes, records what it saw, and either answers or writes an
 * exception. asInterface is checked for null input and for a Binder that holds a local
 * implementation.
 */
package app.customtabs

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomTabsTest {
    /**
     * The interface descriptor both sides write and enforce; a mismatch makes enforceInterface
     * throw.
     */
    private val token = "android.support.customtabs.ICustomTabsService"

    @Test
    fun proxyCallsTheServiceAndRethrowsItsException() {
        val seen = mutableListOf<Any?>()
        val service = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                data.enforceInterface(token)
                // Transaction 2 carries a long (warmup); any other carries the callback's binder
                // (newSession, 3 in the assert below).
                val arg: Any? = if (code == 2) data.readLong() else data.readStrongBinder()
                seen.addAll(listOf(code, arg))
                // A warmup of 0 replies with an exception that the proxy must rethrow in the
                // caller. Otherwise warmup gets 5, read as true, and newSession gets 0, read as
                // false.
                if (arg == 0L) reply!!.writeException(IllegalStateException("busy"))
                else reply!!.apply { writeNoException(); writeInt(if (code == 2) 5 else 0) }
                return true
            }
        }
        val callbackBinder = Binder()
        val callback = object : CustomTabsCallback { override fun asBinder(): IBinder = callbackBinder }
        // A plain Binder has no local interface attached, so asInterface wraps it in the proxy.
        val client = ICustomTabsService.Stub.asInterface(service)
        assertSame(service, client.asBinder())
        assertTrue(client.warmup(42L))
        assertFalse(client.newSession(callback))
        assertEquals(listOf(2, 42L, 3, callbackBinder), seen)
        val error = runCatching { client.warmup(0L) }.exceptionOrNull()
        assertEquals("busy", (error as IllegalStateException).message)
    }

    @Test
    fun asInterfaceGivesNullOrTheLocalImplementation() {
        assertNull(ICustomTabsService.Stub.asInterface(null))
        val local = object : ICustomTabsService.Stub() {
            override fun warmup(flags: Long) = true
            override fun newSession(callback: CustomTabsCallback?) = true
            override fun asBinder(): IBinder = this
        }
        // attachInterface under the same descriptor lets asInterface find local and return it
        // instead of a proxy.
        val binder = Binder().apply { attachInterface(local, token) }
        assertSame(local, ICustomTabsService.Stub.asInterface(binder))
    }
}
