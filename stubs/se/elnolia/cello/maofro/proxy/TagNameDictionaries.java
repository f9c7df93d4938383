// Stand-in for the node platform: the tag dictionary of an FRO type's bundle.
package se.elnolia.cello.maofro.proxy;

import java.util.ResourceBundle;

public class TagNameDictionaries {
	public static TagNameDictionary get(ResourceBundle bundle) {
		return new TagNameDictionary(bundle);
	}
}
