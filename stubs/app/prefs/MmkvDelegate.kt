// Stand-in for drake Serialize's serial property delegate: keeps the property's value as Moshi
// JSON in the MMKV instance named by the owner's @MmkvStore(mmapID). `default` is returned until
// a value has been stored; `name` gives the key, null meaning the property's name.
package app.prefs

import app.mmkv.MmkvStore
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.javaType

class MmkvDelegate<T>(private val default: T, private val name: () -> String?) : ReadWriteProperty<Any, T> {

    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        val json = kv(thisRef).decodeString(name() ?: property.name) ?: return default
        @Suppress("UNCHECKED_CAST")
        return adapter(property).fromJson(json) as T
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        kv(thisRef).encode(name() ?: property.name, adapter(property).toJson(value))
    }

    private fun kv(thisRef: Any) = MMKV.mmkvWithID(thisRef.javaClass.getAnnotation(MmkvStore::class.java).mmapID)

    private fun adapter(property: KProperty<*>): JsonAdapter<Any?> = moshi.adapter(property.returnType.javaType)

    private companion object {
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    }
}
