package f.a.a.b;

/**
 * Stand-in for the long-text editor library's text settings, under the shrunk names the app calls:
 * the string resources the editor shows on its blocks (0 = none given).
 */
public class p {
    public int imageHintRes;
    public int videoHintRes;
    public int reloadRes;
    public int failedRes;
    public int uploadingRes;
    public int headRes;

    /** Hint under an inserted picture. */
    public p qv(int res) {
        imageHintRes = res;
        return this;
    }

    /** Hint under an inserted video. */
    public p rv(int res) {
        videoHintRes = res;
        return this;
    }

    /** Label that retries a failed upload. */
    public p sv(int res) {
        reloadRes = res;
        return this;
    }

    /** Label of a failed upload. */
    public p tv(int res) {
        failedRes = res;
        return this;
    }

    /** Label while a picture uploads. */
    public p uv(int res) {
        uploadingRes = res;
        return this;
    }

    /** Hint of the first paragraph. */
    public p vv(int res) {
        headRes = res;
        return this;
    }
}
