/*
 * Returns to the birthday page on any clicked link that isWebUrl rejects, including an empty one,
 * because no emptiness check is made here.
 */
package app.coppa.navigation;

public class RestrictPage extends Page {
    public RestrictPage(String urlPath, String fallbackAssetsPath) {
        super(urlPath, fallbackAssetsPath);
    }

    @Override
    public void handleUrl(PageRouter router, String url) {
        CoppaNavigator navigator = (CoppaNavigator) router;
        if (!navigator.isWebUrl(url)) {
            // Go back to the birthday page
            Page nextPage = navigator.pagesByType.get(BirthdayPage.class);
            navigator.showPage(nextPage);
        }
    }
}
