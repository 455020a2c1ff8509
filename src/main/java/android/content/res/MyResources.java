package android.content.res;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import java.util.Map;

/**
 * Ресурсы приложения, у которых часть значений (найденных по атрибутам темы) берётся из внешнего пакета темы.
 */
public class MyResources extends Resources {
	private final Resources.Theme theme;
	private final Map<Integer, Integer> attrIdMapping;
	private final Resources themeResources;

	/**
	 * @param attrIdMapping id ресурса приложения -> атрибут темы во внешнем пакете
	 */
	public MyResources(Resources appResources, Resources.Theme theme, Map<Integer, Integer> attrIdMapping,
			Resources themeResources) {
		super(appResources.getAssets(), appResources.getDisplayMetrics(), appResources.getConfiguration());
		this.theme = theme;
		this.attrIdMapping = attrIdMapping;
		this.themeResources = themeResources;
	}

	@Override
	public void getValue(int id, TypedValue outValue, boolean resolveRefs) throws NotFoundException {
		Integer attr = attrIdMapping.get(id);
		if (attr == null || !theme.resolveAttribute(attr, outValue, resolveRefs))
			super.getValue(id, outValue, resolveRefs);
	}

	@Override
	public Drawable getDrawable(int id, Resources.Theme t) throws NotFoundException {
		Integer attr = attrIdMapping.get(id);
		if (attr != null) {
			TypedValue value = new TypedValue();
			if (theme.resolveAttribute(attr, value, true) && value.resourceId != 0)
				return themeResources.getDrawable(value.resourceId, theme);
		}
		return super.getDrawable(id, t);
	}
}
