/*
 * Converts a string into a compile-time constant of the given Kotlin type. For an enum class the
 * string is matched against entry names. Otherwise the type's nullability is dropped and the
 * string is parsed as the matching built-in primitive or kept as a String. Boolean, Char, Float
 * and Double parse the raw string; Byte, Short, Int and Long parse the digits with the radix that
 * RadixUtils extracts. A failed parse, an unsupported type or a missing enum entry all give null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ConstantValueKt {
   public static final ConstantValue lexicalCastFrom(KotlinType $this$lexicalCastFrom, String value) {
      Object result = value;
      Intrinsics.checkParameterIsNotNull($this$lexicalCastFrom, "$this$lexicalCastFrom");
      Intrinsics.checkParameterIsNotNull(value, "value");
      ClassifierDescriptor classifier = $this$lexicalCastFrom.getConstructor().getDeclarationDescriptor();
      ConstantValue enumValue = null;
      // For enum types the value is looked up as the name of one of the entries
      if(classifier instanceof ClassDescriptor) {
         ClassDescriptor classDescriptor = (ClassDescriptor)classifier;
         if(classDescriptor.getKind() == ClassKind.ENUM_CLASS) {
            MemberScope scope = classDescriptor.getUnsubstitutedInnerClassesScope();
            Name name = Name.identifier(value);
            Intrinsics.checkExpressionValueIsNotNull(name, "Name.identifier(value)");
            ClassifierDescriptor entry = scope.getContributedClassifier(name, NoLookupLocation.FROM_BACKEND);
            if(entry instanceof ClassDescriptor) {
               ClassDescriptor entryDescriptor = (ClassDescriptor)entry;
               if(entryDescriptor.getKind() == ClassKind.ENUM_ENTRY) {
                  enumValue = new EnumValue(entryDescriptor);
               }
            }

            // An enum type always returns here: an EnumValue when a classifier with that name is
            // an ENUM_ENTRY, otherwise null.
            return enumValue;
         }
      }

      // Dropping nullability makes a nullable type such as Int? parse the same way as Int.
      KotlinType type = TypeUtils.makeNotNullable($this$lexicalCastFrom);
      NumberWithRadix number = RadixUtils.extractRadix(value);
      String digits = number.getNumber();
      int radix = number.getRadix();

      try {
         if(KotlinBuiltIns.isBoolean(type)) {
            // parseBoolean never fails; any string other than a case-insensitive "true" gives
            // false.
            result = Boolean.parseBoolean(value);
         } else if(KotlinBuiltIns.isChar(type)) {
            // A Char is produced only from a string of exactly one character. "ab" or "" give
            // null.
            result = StringsKt.singleOrNull(value);
         } else if(KotlinBuiltIns.isByte(type)) {
            result = StringsKt.toByteOrNull(digits, radix);
         } else if(KotlinBuiltIns.isShort(type)) {
            result = StringsKt.toShortOrNull(digits, radix);
         } else if(KotlinBuiltIns.isInt(type)) {
            result = StringsKt.toIntOrNull(digits, radix);
         } else if(KotlinBuiltIns.isLong(type)) {
            result = StringsKt.toLongOrNull(digits, radix);
         } else if(KotlinBuiltIns.isFloat(type)) {
            result = StringsKt.toFloatOrNull(value);
         } else if(KotlinBuiltIns.isDouble(type)) {
            result = StringsKt.toDoubleOrNull(value);
         } else if(!KotlinBuiltIns.isString(type)) {
            value = null;
            result = null;
         }
      } catch (IllegalArgumentException e) {
         value = null;
         result = null;
      }

      // enumValue can only be set in the enum branch, which has already returned, so a null result
      // leads to null here.
      return result != null ? new LiteralConstant(result) : enumValue;
   }
}
