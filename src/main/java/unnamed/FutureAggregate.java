/*
 * Collects the results of a fixed collection of futures into one value. AggregateState keeps one
 * Optional slot per input future and fills the slot at each dependency's index as it completes.
 * When all have completed, it hands the list to combine and sets that as the result. Releasing
 * resources nulls the slot list, after which late values are only checked for consistency.
 * ListAggregateFuture installs a combiner through init that turns the slots into an unmodifiable
 * list in input order.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.List;

@GwtCompatible(emulated = true)
public abstract class FutureAggregate<V, C> extends AggregatingFuture<V, C> {

    public abstract class AggregateState extends AggregatingFuture<V, C>.DependencyTracker {
        private List<Optional<V>> values;

        public AggregateState(
                ImmutableCollection<? extends ListenableFuture<? extends V>> futures,
                boolean allMustSucceed) {
            super(futures, allMustSucceed, true);
            // Slots are pre-filled with null so that set(index) works for every index. A slot left
            // null means that future never reported a value. Empty input uses an immutable empty
            // list, which works because the loop then adds nothing.
            this.values =
                    futures.isEmpty()
                            ? ImmutableList.<Optional<V>>of()
                            : Lists.<Optional<V>>newArrayListWithCapacity(futures.size());
            for (int i = 0; i < futures.size(); i++) {
                values.add(null);
            }
        }

        @Override
        public final void collectValue(boolean isInitialized, int index, V item) {
            List<Optional<V>> localValues = values;
            // values is null once resources were released. A value arriving then passes
            // StateChecks only if the tracker was initialized or this future was cancelled.
            if (localValues != null) {
                // fromNullable turns a null result into an absent Optional, which keeps it
                // distinct from a slot that was never filled.
                localValues.set(index, Optional.fromNullable(item));
            } else {
                StateChecks.checkState(
                        isInitialized || FutureAggregate.this.isCancelled(), "Future was done before all dependencies completed");
            }
        }

        @Override
        public final void handleAllCompleted() {
            List<Optional<V>> localValues = values;
            if (localValues != null) {
                // The combined list becomes this future's result. Once resources are released, the
                // code only verifies that the future is already done.
                FutureAggregate.this.setResult(combine(localValues));
            } else {
                StateChecks.verifyState(FutureAggregate.this.isDone());
            }
        }

        @Override
        public void releaseResources() {
            super.releaseResources();
            values = null;
        }

        public abstract C combine(List<Optional<V>> values);
    }


    public static final class ListAggregateFuture<V> extends FutureAggregate<V, List<V>> {

        public final class ListCombiner extends AggregateState {
            public ListCombiner(
                    ImmutableCollection<? extends ListenableFuture<? extends V>> futures, boolean allMustSucceed) {
                super(futures, allMustSucceed);
            }

            @Override
            public List<V> combine(List<Optional<V>> values) {
                List<V> result = Lists.newArrayListWithCapacity(values.size());
                for (Optional<V> element : values) {
                    // Both an absent Optional and an unfilled null slot become null, so the output
                    // keeps the size and order of the input futures.
                    result.add(element != null ? element.orNull() : null);
                }
                return Collections.unmodifiableList(result);
            }
        }


        public ListAggregateFuture(ImmutableCollection<? extends ListenableFuture<? extends V>> futures, boolean allMustSucceed) {
            init(new ListCombiner(futures, allMustSucceed));
        }
    }
}
