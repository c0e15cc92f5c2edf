package unnamed;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class ObservableProvider {
    private final DataSetObservable observable = new DataSetObservable();

    /**
     * Создает объект данных
     *
     * @param context контекст
     * @return объект @see DataProvider
     */
    public abstract DataProvider createProvider(Context context);

    /**
     * Создает рендерер
     *
     * @param context контекст
     * @param index   индекс
     * @return рендерер
     */
    public abstract Renderer createRenderer(Context context, int index);

    /**
     * Возвращает количество элементов
     *
     * @return количество
     */
    public abstract int getCount();

    /**
     * Масштаб. Потомок может это переопределить
     *
     * @param context context
     * @param index   index
     * @return единица
     */
    public float getScale(Context context, int index) {
        return 1.0f;
    }

    public final void unregisterObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public final void registerObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public final void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public final void notifyDataSetInvalidated() {
        observable.notifyInvalidated();
    }
}
