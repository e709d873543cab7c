package app.json

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Shared by all callers.
 */
object JsonUtil {
    /**
     * Reflection-based Kotlin adapters, so Kotlin classes need no generated adapters.
     */
    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /** Subclassed anonymously so that its generic superclass carries the type argument. */
    abstract class TypeToken<T>
}
