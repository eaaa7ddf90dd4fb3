package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ConstantValueKt {
   /**
    * Parses value as a constant of the receiver type. Returns null when the type is not handled or
    * parsing raises IllegalArgumentException.
    */
   public static final ConstantValue lexicalCastFrom(KotlinType $this$lexicalCastFrom, String value) {
      Object result = value;
      Intrinsics.checkParameterIsNotNull($this$lexicalCastFrom, "$this$lexicalCastFrom");
      Intrinsics.checkParameterIsNotNull(value, "value");
      ClassifierDescriptor classifier = $this$lexicalCastFrom.R0().e();
      ConstantValue enumValue = null;
      // For enum types the value is looked up as the name of one of the entries
      if(classifier instanceof ClassDescriptor) {
         ClassDescriptor classDescriptor = (ClassDescriptor)classifier;
         if(classDescriptor.getKind() == ClassKind.ENUM_CLASS) {
            MemberScope scope = classDescriptor.U();
            LocalizedName name = LocalizedName.f(value);
            Intrinsics.checkExpressionValueIsNotNull(name, "Name.identifier(value)");
            ClassifierDescriptor entry = scope.c(name, NoLookupLocation.FROM_BACKEND);
            if(entry instanceof ClassDescriptor) {
               ClassDescriptor entryDescriptor = (ClassDescriptor)entry;
               if(entryDescriptor.getKind() == ClassKind.ENUM_ENTRY) {
                  enumValue = new EnumValue(entryDescriptor);
               }
            }

            // Enum types always return here, with null when no entry has that name. The primitive
            // parsing below is never tried for them.
            return enumValue;
         }
      }

      KotlinType type = TypeUtils.k($this$lexicalCastFrom);
      // The integer branches parse digits in the detected radix. Boolean, char and floating
      // branches parse the raw string.
      NumberWithRadix number = RadixUtils.a(value);
      String digits = number.a();
      int radix = number.b();

      try {
         if(KotlinBuiltIns.g0(type)) {
            result = Boolean.parseBoolean(value);
         } else if(KotlinBuiltIns.j0(type)) {
            result = CharParsing.u0(value);
         } else if(KotlinBuiltIns.i0(type)) {
            result = IntegerParsing.f(digits, radix);
         } else if(KotlinBuiltIns.E0(type)) {
            result = IntegerParsing.j(digits, radix);
         } else if(KotlinBuiltIns.s0(type)) {
            result = IntegerParsing.h(digits, radix);
         } else if(KotlinBuiltIns.u0(type)) {
            result = IntegerParsing.i(digits, radix);
         } else if(KotlinBuiltIns.q0(type)) {
            result = FloatParsing.e(value);
         } else if(KotlinBuiltIns.o0(type)) {
            result = FloatParsing.d(value);
         } else if(!KotlinBuiltIns.G0(type)) {
            value = null;
            result = null;
         }
      } catch (IllegalArgumentException e) {
         value = null;
         result = null;
      }

      // enumValue is always null here, because enum classes returned above.
      return result != null ? new LiteralConstant(result) : enumValue;
   }
}
