/*
 * Holds one member scope for a class, built lazily by scopeFactory with the owner module's refiner
 * through the storage manager. Instances come only from create, since the constructor is private.
 */
package app.scope

import app.resolve.DescriptorUtils
import app.scopes.MemberScope
import app.util.storage.StorageManager
import app.storage.getValue
import app.types.KotlinTypeRefiner

class ModuleScopeHolder<out T : MemberScope> private constructor(
    private val classDescriptor: ClassDescriptor,
    storageManager: StorageManager,
    private val scopeFactory: (KotlinTypeRefiner) -> T,
    private val kotlinTypeRefinerForOwnerModule: KotlinTypeRefiner
) {
    private val scopeForOwnerModule by storageManager.createLazyValue {
        scopeFactory(kotlinTypeRefinerForOwnerModule)
    }

    fun getRefinedScope(kotlinTypeRefiner: KotlinTypeRefiner): T {
        // The given refiner is asked to refine the class's module, and the same cached
        // owner-module scope is returned for any refiner passed in.
        kotlinTypeRefiner.refine(DescriptorUtils.getModule(classDescriptor))
        return scopeForOwnerModule
    }

    companion object {
        fun <T : MemberScope> create(
            classDescriptor: ClassDescriptor,
            storageManager: StorageManager,
            scopeFactory: (kotlinTypeRefiner: KotlinTypeRefiner) -> T,
            kotlinTypeRefinerForOwnerModule: KotlinTypeRefiner,
        ): ModuleScopeHolder<T> {
            return ModuleScopeHolder(classDescriptor, storageManager, scopeFactory, kotlinTypeRefinerForOwnerModule)
        }
    }
}
