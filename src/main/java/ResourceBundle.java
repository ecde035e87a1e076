/*
 * Resolves localized values by key: the static lookup finds or builds one cached bundle per base
 * name, and each bundle answers from its own table before asking its parent. Building a bundle
 * instantiates the classes baseName, baseName_lang and baseName_lang_country in that order, making
 * each one the parent of the next, so the most specific class answers first. Classes that fail to
 * load are skipped silently, and an empty bundle is used when none loads.
 */
import java.util.Hashtable;

/**
 * Loads bundles of localized values by class name. A bundle for the current
 * language and country falls back to its parent bundles when a key is missing.
 */
public class ResourceBundle
{
	/**
	 * Cache of built bundles keyed by base name; the static lookup holds this table's lock while
	 * it checks the cache and builds a missing bundle, so concurrent first lookups build one
	 * bundle.
	 */
	private static Hashtable bundles = new Hashtable();

	public Hashtable contents = new Hashtable();

	private ResourceBundle parent;

	public static Object getObject(String baseName, String key)
	{
		ResourceBundle rb;
		synchronized (bundles)
		{
			rb = (ResourceBundle) bundles.get(baseName);
			if (rb == null)
			{
				rb = ResourceBundle.getBundle(baseName);
			}
		}

		// The key lookup runs outside the lock; a key found in no bundle of the chain returns
		// null, and getString passes that null through its cast.
		return rb.getObject(key);
	}

	public static String getString(String baseName, String key)
	{
		return (String) getObject(baseName, key);
	}

	public static ResourceBundle getBundle(String baseName)
	{
		ResourceBundle rb = null;
		ResourceBundle rbp;
		Locale loc = Locale.getDefault();
		String lang = loc.getLanguage();
		String country = loc.getCountry();

		// Try to load the base resource class
		try
		{
			rb = (ResourceBundle) Class.forName(baseName).newInstance();
		}
		catch (Exception e1)
		{

		}

		// Try to load the language specific resource class and set the above
		// class
		// as a parent
		if (lang != null)
		{
			try
			{
				rbp = (ResourceBundle) Class.forName(
						new StringBuffer().append(baseName).append('_').append(
								lang).toString()).newInstance();
				// If the base class failed to load, rb is still null here, so the language bundle
				// ends up with no parent.
				rbp.setParent(rb);
				rb = rbp;
			}
			catch (Exception e2)
			{

			}

			// Try to load the even more country specific resource class and set
			// the
			// above class
			// as a parent
			if (country != null)
			{
				try
				{
					rbp = (ResourceBundle) Class.forName(
							new StringBuffer().append(baseName).append('_')
									.append(lang).append('_').append(country)
									.toString()).newInstance();
					rbp.setParent(rb);
					rb = rbp;
				}
				catch (Exception e3)
				{

				}
			}
		}

		// rb == null is possible, if no locationSpecific class is found
		if (rb == null)
		{
			rb = new ResourceBundle();
		}

		// Cache the bundle
		bundles.put(baseName, rb);

		return rb;
	}

	public void setParent(ResourceBundle parent)
	{
		this.parent = parent;
	}

	/*
	 * Look the key up in this bundle, then in its parents.
	 */
	public Object getObject(String key)
	{
		Object val = null;
		if (contents != null)
		{
			val = contents.get(key);
		}
		// Example: with Subjects_sv over Subjects, "subject.2" is answered by the Swedish table,
		// and a key present only in Subjects is found through parent.
		if (val == null && parent != null)
		{
			val = parent.getObject(key);
		}

		return val;
	}
}
