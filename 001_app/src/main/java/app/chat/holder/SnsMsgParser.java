/*
 * XML tag handler for a shared-post message. On an snsmsg tag it builds both post records from the
 * same attributes, binds them into the holder, and sets two click targets.
 */
package app.chat.holder;

import com.syvitia.android.pelvobex.R;

import app.moment.ui.SnsDetailLauncher;
import app.util.xml.XmlParser;
import app.chat.parser.XmlTagHandler;

public class SnsMsgParser extends XmlTagHandler {
    private final SnsMomentHolder holder;

    public  SnsMsgParser(SnsMomentHolder holder) {
        this.holder=holder;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        if ("snsmsg".equalsIgnoreCase(parser.getName())) {
            // presentsns is non-null only for a forward. parentsns comes from parseMainSns and is
            // never null, so the bottom row always opens parentsns.snsid.
            final SnsMomentHolder.SnsInfo presentsns = holder.parseCurrSns(parser);
            final SnsMomentHolder.SnsInfo parentsns = holder.parseMainSns(parser);
            holder.bindPresenter(parentsns);
            holder.bindCurrSns(presentsns);
            holder.itemView.findViewById(R.id.ll_bottom).setOnClickListener((v) -> {
                SnsDetailLauncher.openDetailDefault(holder.mActivity, parentsns != null ? parentsns.snsid : presentsns.snsid);
            });
            // The whole bubble opens the forwarding post when there is one, and otherwise the main
            // post.
            holder.parentView.setOnClickListener((v) -> {
                SnsDetailLauncher.openDetailDefault(holder.mActivity, presentsns != null ? presentsns.snsid : parentsns.snsid);
            });
        }
    }
}
