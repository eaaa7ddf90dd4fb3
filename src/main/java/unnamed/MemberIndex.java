package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Looks up variable, function and classifier members by LocalizedName.
 */
public interface MemberIndex {

    Set<LocalizedName> getVariableNames();

    Set<LocalizedName> getFunctionNames();


    Collection<FunctionMember> getContributedFunctions(LocalizedName localizedName);

    /**
     * May return null. EmptyMemberScope always does.
     */
    ClassifierMember getContributedClassifier(LocalizedName localizedName);

    /**
     * Shared empty scope. All name sets and function lists are empty and no classifier is found,
     * but the name arguments must still be non-null.
     */
    public final class EmptyMemberScope implements MemberIndex {
        public static final EmptyMemberScope INSTANCE = new EmptyMemberScope();

        @Override
        public Set<LocalizedName> getFunctionNames() {
            return SetsKt.emptySet();
        }

        @Override
        public Set<LocalizedName> getVariableNames() {
            return SetsKt.emptySet();
        }

        @Override
        public List<FunctionMember> getContributedFunctions(LocalizedName name) {
            Intrinsics.checkParameterIsNotNull(name, "name");
            return CollectionsKt.emptyList();
        }

        @Override
        public ClassifierMember getContributedClassifier(LocalizedName name) {
            Intrinsics.checkParameterIsNotNull(name, "name");
            return null;
        }

    }
}
