/*
 * Shows a moment's long-form body as a scrolling list of parsed elements under a bold title
 * header, and switches it between original and translated text. bind picks the XML or plain
 * content, parses it off the calling path into the element list that the adapter shares, then
 * either draws the original or, when a cached translation exists, calls showDetails. showDetails
 * sets the moment's translation flag, resets the adapter's mention and topic counters and requests
 * a translation for the title and each text-bearing element. refresh turns the flag back off and
 * redraws. Image taps become a URL array plus an index for the ImageClickListener.
 */
package app.moment.detail;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

import app.moment.detail.element.ElementAdapter;
import app.moment.element.Element;
import app.moment.element.HeadingElement;
import app.moment.element.ElementParser;
import app.moment.element.ImageElement;
import app.moment.xml.LongtextXmlUtil;
import app.parse.util.StringUtils;
import app.ref.RefPool;
import app.skin.core.SkinManager;
import app.translate.CachedTranslator;
import app.translate.Translator;
import app.ui.html.HtmlViewer;
import app.ui.recycler.HeaderWrapperAdapter;

import java.util.ArrayList;
import java.util.List;

public class LongTextView {

    public Context mContext;
    public View rootView;
    public ElementAdapter adapter;

    /**
     * Shared by reference with the adapter, so it is only cleared and refilled, never reassigned.
     */
    public List<Element> elements;
    public Moment mMoment;

    public HtmlViewer viewFactory;

    public ImageClickListener listener;

    public TextView titleView;
    public HeadingElement titleElement;
    public View parentView;

    /**
     * Cleared by showDetails; otherwise changed only through setPendingTranslation.
     */
    public boolean pendingTranslation;

    /**
     * Context and parentView are stored before initViews because the HtmlViewer built there takes
     * parentView.
     */
    public LongTextView(Context context, View parentView) {
        mContext = context;
        this.parentView = parentView;
        initViews();
    }

    public final void initViews() {
        // Inflated with no parent; the caller attaches the returned view through getView.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_longtext_details, null);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        elements = new ArrayList<>();
        viewFactory = new HtmlViewer(parentView);
        adapter = new ElementAdapter(mContext, elements, viewFactory);
        // Collects the URLs of the image elements in list order and finds the tapped one's
        // position among them. For elements [paragraph, imageA, paragraph, imageB], tapping imageB
        // gives URLs [A, B] and index 1.
        adapter.setItemClickListener((element) -> {
            ArrayList<String> allImages = new ArrayList<>();
            int clickIndex = 0;
            int count = 0;
            for (Element item : elements) {
                if (item instanceof ImageElement) {
                    ImageElement imageElement = (ImageElement) item;
                    allImages.add(imageElement.getImageUrl());
                    if (element == item) {
                        clickIndex = count;
                    } else {
                        count++;
                    }
                }
            }
            if (listener != null) {
                // The third argument is always null here.
                listener.onImageClick(clickIndex, allImages.toArray(new String[allImages.size()]), null);
            }
        });
        // The title is a header row of the wrapper, so it sits above the element rows and is not
        // part of elements.
        HeaderWrapperAdapter wrapperAdapter = new HeaderWrapperAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);

        titleView = new TextView(mContext);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        titleView.setTextColor(SkinManager.getInstance().getColor(R.color.t1));
        titleView.getPaint().setFakeBoldText(true);
        wrapperAdapter.addHeaderView(titleView);
    }

    public void refresh() {
        if (adapter == null) {
            return;
        }
        // titleElement exists only after showDetails, so this puts the untranslated title text
        // back from it.
        if (titleElement != null) {
            setTitle(titleElement.getText());
        }
        // Needs a moment already set on the adapter; the setMoment after it also zeroes the
        // mention and topic counters before the redraw.
        adapter.setTranslationShown(false);
        adapter.setMoment(mMoment);
        adapter.notifyDataSetChanged();
    }

    public View getView() {
        return rootView;
    }

    public final void requestTranslation(Moment moment) {
        if (moment == null) {
            return;
        }
        // Requests a translation of the whole moment content; each element is also sent separately
        // in showDetails.
        CachedTranslator.getInstance().translateComment(1, moment.getMomentId(), 0, moment.getContent(), moment.getICanViewFlag(), new ContentTranslateCallback(this), new RefPool());
    }

    public final void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setListener(ImageClickListener listener) {
        this.listener = listener;
    }

    /**
     * layout is made visible only once parsing finishes; if both contents are empty it is left as
     * it was.
     */
    public void bind(Moment moment, final FrameLayout layout) {
        if (moment == null) {
            return;
        }
        this.mMoment = moment;
        // XML content is preferred, and plain content is the fallback.
        String content = moment.getXmlContent();
        if (TextUtils.isEmpty(content)) {
            content = moment.getContent();
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }
        LongtextXmlUtil.parseTextAsync(content, new LongtextXmlUtil.TextCallback() {
            @Override
            public void onResult(String html) {
                // Special characters are encoded before the parse.
                List<Element> elements = ElementParser.parse(LongtextXmlUtil.encodeSpecialChars(html));
                LongTextView.this.elements.clear();
                LongTextView.this.elements.addAll(elements);
                adapter.setMoment(moment);
                layout.setVisibility(View.VISIBLE);

                // A cached translation for this moment id means it was translated before, so the
                // translated view is rebuilt right away.
                boolean shouldExpand = CachedTranslator.getCachedText(moment.getMomentId()) != null;
                if (shouldExpand) {
                    showDetails(true, moment);
                } else {
                    setTitle(moment.getPcTitle());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void showDetails(boolean translate, Moment moment) {
        // Does nothing until bind has parsed at least one element and stored the moment.
        if (elements.isEmpty() || mMoment == null) {
            return;
        }
        IGGAgent.getInstance().onEvent("03020105");
        pendingTranslation = false;
        // With no content, no whole-text request is sent and the record "true" is stored under the
        // moment id instead.
        if (moment==null||TextUtils.isEmpty(moment.getContent())) {
            CachedTranslator.storeRecord(mMoment.getMomentId(), "true");
        } else {
            requestTranslation(moment);
        }
        adapter.setTranslationShown(true);
        // A new title element is made each time from pcTitle so the header can be translated like
        // a body element; refresh later reads its text back.
        titleElement = new HeadingElement(mMoment.getPcTitle());
        // Zeroes atN and tagN so paragraph decoration restarts from the first element.
        adapter.setMoment(mMoment);
        translateElement(translate, true, titleElement, titleElement.getText());
        // Elements with empty text, such as images without a caption, get no request.
        for (Element element : elements) {
            CharSequence elementText = element.getText();
            if (TextUtils.isEmpty(elementText)) {
                continue;
            }
            translateElement(translate, false, element, elementText);
        }
        if (translate) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void translateElement(final boolean translate, final boolean refreshTitle, final Element element, final CharSequence elementText) {
        Translator translator = Translator.getInstance();
        // Tabs are sent as the (@!@) marker so they survive translation; the renderers'
        // restoreMarkers turns the marker back into a tab. The unchanged text is passed alongside
        // it.
        final String sourceText = StringUtils.replaceAll(elementText.toString(), "\t", "(@!@)").toString();
        translator.translate(elementText.toString(), sourceText, true, true, null, new TranslateResultCallback(LongTextView.this, element, refreshTitle), new RefPool());
    }

    /**
     * These static accessors let classes outside this one read and change its state.
     */
    public static boolean isPendingTranslation(LongTextView instance) {
        return instance.pendingTranslation;
    }

    public static Moment getMoment(LongTextView instance) {
        return instance.mMoment;
    }

    public static Context getContext(LongTextView instance) {
        return instance.mContext;
    }

    public static ElementAdapter getAdapter(LongTextView instance) {
        return instance.adapter;
    }

    public static void applyTitle(LongTextView instance, CharSequence title) {
        instance.setTitle(title);
    }

    /**
     * Returns the value just assigned.
     */
    public static boolean setPendingTranslation(LongTextView instance, boolean t) {
        return instance.pendingTranslation = t;
    }

    public interface ImageClickListener {
        void onImageClick(int cursor, String[] allImg, String[] mInfo);
    }

}
