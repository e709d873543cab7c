/*
 * Checks that both constructor arguments pass j_2.e, keeps the resolver iterable in a public field
 * as given, and calls c() once on the storage manager, which it does not store.
 */
package app.collect;

import F6.o_2;

import z5.j_2;

public final class SamResolverHolder implements SamResolverSource {

    public final Iterable<Object> resolvers;

    public SamResolverHolder(o_2 storageManager, Iterable<? extends Object> samWithReceiverResolvers) {
        j_2.e(storageManager, "storageManager");
        j_2.e(samWithReceiverResolvers, "samWithReceiverResolvers");
        this.resolvers = (Iterable<Object>) samWithReceiverResolvers;
        storageManager.c();
    }
}
