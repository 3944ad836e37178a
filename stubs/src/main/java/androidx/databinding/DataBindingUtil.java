// Stand-in for the data binding runtime (androidx.databinding: databinding-runtime + databinding-adapters): only the calls this app makes.
package androidx.databinding;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataBindingUtil {
    private static final Map<String, List<DataBinderMapper>> MAPPERS = new HashMap<>();

    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) return (T) existing;
        Object tag = root.getTag();
        if (!(tag instanceof String)) throw new IllegalArgumentException("View is not a binding layout");
        for (DataBinderMapper mapper : mappers(root.getContext())) {
            int layoutId = mapper.getLayoutId((String) tag);
            if (layoutId != 0) return bind(null, root, layoutId);
        }
        // The library throws as soon as its mapper gives layout id 0; this stub first tries to
        // build the binding class named by the root tag.
        ViewDataBinding byName = byLayoutName(null, root);
        if (byName != null) return (T) byName;
        throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        int before = attachToParent && parent != null ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // Only the last added child is bound here; the library binds a layout that adds several
        // children to the parent through the array form of its mapper.
        if (attachToParent && parent != null && parent.getChildCount() > before) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(null, view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bind(null, content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        for (DataBinderMapper mapper : mappers(root.getContext())) {
            ViewDataBinding binding = mapper.getDataBinder(component, root, layoutId);
            if (binding != null) return (T) binding;
        }
        // The library returns the mapper's answer as it is, null for an unknown layout; this stub
        // falls back to the binding class named by the root tag.
        return (T) byLayoutName(component, root);
    }

    /**
     * What the build-generated mapper does for a layout whose mapper is not in the build: the root
     * tag "layout/<name>_0" names <package>.databinding.<Name>BindingImpl(DataBindingComponent, View).
     */
    private static ViewDataBinding byLayoutName(DataBindingComponent component, View root) {
        Object tag = root.getTag();
        if (!(tag instanceof String) || !((String) tag).startsWith("layout/")) return null;
        String name = ((String) tag).substring("layout/".length(), ((String) tag).lastIndexOf('_'));
        StringBuilder cls = new StringBuilder(root.getContext().getPackageName()).append(".databinding.");
        for (String part : name.split("_")) {
            if (!part.isEmpty()) cls.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            return (ViewDataBinding) Class.forName(cls.append("BindingImpl").toString())
                    .getConstructor(DataBindingComponent.class, View.class).newInstance(component, root);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static synchronized List<DataBinderMapper> mappers(Context context) {
        String pkg = context.getPackageName();
        List<DataBinderMapper> list = MAPPERS.get(pkg);
        if (list == null) {
            list = new ArrayList<>();
            for (String name : new String[]{"androidx.databinding.DataBinderMapperImpl", pkg + ".DataBinderMapperImpl"}) {
                try {
                    add(list, (DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException | ClassCastException ignored) {
                }
            }
            MAPPERS.put(pkg, list);
        }
        return list;
    }

    private static void add(List<DataBinderMapper> list, DataBinderMapper mapper) {
        for (DataBinderMapper existing : list) {
            if (existing.getClass() == mapper.getClass()) return;
        }
        list.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) add(list, dependency);
    }
}
