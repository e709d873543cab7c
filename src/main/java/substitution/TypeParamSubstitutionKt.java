/*
 * Builds a substitution that maps each type parameter of one class to a type parameter of another,
 * so types written against the first class can be rewritten in terms of the second. Each
 * from-parameter supplies its type constructor as a key. Each to-parameter supplies its default
 * type, wrapped as a type projection, as a value. zip pairs the two lists in declaration order,
 * and the resulting map goes to TypeSubstitutor.Companion.create.
 */
package substitution;

import types.KotlinType;
import types.TypeSubstitution;
import types.TypeSubstitutor;

import app.scope.ClassDescriptor;
import app.scope.TypeParameterDescriptor;

import java.util.ArrayList;

import typeutils.UserCache;

import collections.CollectionUtils;
import collections.IterableUtils;
import collections.MapsKt;

import runtime.Intrinsics;

public final class TypeParamSubstitutionKt {
   public static final TypeSubstitution buildSubstitution(ClassDescriptor from, ClassDescriptor to) {
      Intrinsics.checkNotNullParameter(from, "from");
      Intrinsics.checkNotNullParameter(to, "to");
      // Both sizes are read, but the results are not used.
      from.declaredTypeParameters().size();
      to.declaredTypeParameters().size();

      TypeSubstitutor.Companion companion = TypeSubstitutor.Companion;
      Iterable fromParameters = from.declaredTypeParameters();
      Intrinsics.checkNotNullExpressionValue(fromParameters, "from.declaredTypeParameters");
      ArrayList fromTypes = new ArrayList(IterableUtils.collectionSizeOrDefault(fromParameters, 10));
      for (TypeParameterDescriptor it : (Iterable<TypeParameterDescriptor>)fromParameters) {
         fromTypes.add(it.typeConstructor());
      }

      Iterable toParameters = to.declaredTypeParameters();
      Intrinsics.checkNotNullExpressionValue(toParameters, "to.declaredTypeParameters");
      ArrayList toTypes = new ArrayList(IterableUtils.collectionSizeOrDefault(toParameters, 10));
      for (TypeParameterDescriptor it : (Iterable<TypeParameterDescriptor>)toParameters) {
         KotlinType defaultType = it.defaultType();
         Intrinsics.checkNotNullExpressionValue(defaultType, "it.defaultType");
         toTypes.add(UserCache.asTypeProjection(defaultType));
      }

      // For a from class with parameters A, B and a to class with parameters X, Y, the keys are A
      // and B and their values are X and Y.
      return TypeSubstitutor.Companion.create(companion, MapsKt.toMap(CollectionUtils.zip(fromTypes, toTypes)));
   }
}
