package bottombar;

/**
 * The page the bottom bar is set up with (BottomBar.setup): the tab-2 fragment, also handed to
 * the home tab. The bar only keeps it.
 */
public interface BottomBarHost {
}
