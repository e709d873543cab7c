// Stand-in for drake Serialize's @SerializeConfig: names the MMKV instance (mmapID) that the
// annotated object's MmkvDelegate properties are kept in.
package app.mmkv

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class MmkvStore(val mmapID: String)
