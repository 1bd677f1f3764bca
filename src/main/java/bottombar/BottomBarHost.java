package bottombar;

/**
 * The page the bottom bar is set up with (BottomBar.setup): the tab-2 fragment, also handed to
 * the home tab. The bar does not use it.
 */
public interface BottomBarHost {
}
