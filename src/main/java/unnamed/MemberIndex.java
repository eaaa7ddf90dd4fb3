/*
 * Interface for listing variable and function names and looking up contributed functions and a
 * classifier by Name. EmptyMemberScope is a shared singleton whose name sets and function list are
 * empty and whose classifier lookup gives null, after rejecting a null name.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Looks up variable, function and classifier members by Name.
 */
public interface MemberIndex {

    Set<Name> getVariableNames();

    Set<Name> getFunctionNames();


    Collection<FunctionMember> getContributedFunctions(Name name);

    /**
     * A null result means no classifier for the name, as EmptyMemberScope returns.
     */
    ClassifierMember getContributedClassifier(Name name);

    public final class EmptyMemberScope implements MemberIndex {
        /**
         * Stateless, so the one instance can be shared.
         */
        public static final EmptyMemberScope INSTANCE = new EmptyMemberScope();

        @Override
        public Set<Name> getFunctionNames() {
            return SetsKt.emptySet();
        }

        @Override
        public Set<Name> getVariableNames() {
            return SetsKt.emptySet();
        }

        @Override
        public List<FunctionMember> getContributedFunctions(Name name) {
            Intrinsics.checkParameterIsNotNull(name, "name");
            return CollectionsKt.emptyList();
        }

        @Override
        public ClassifierMember getContributedClassifier(Name name) {
            Intrinsics.checkParameterIsNotNull(name, "name");
            return null;
        }

    }
}
