/*
 * Turns each askmsg start tag into a comment record by reading its attributes into an
 * AskBeCommentedEntity. If that id and comment id pair is not stored yet, it saves the entity and
 * moves the connection's comment time forward. It then queues an AskRefreshTask. Other tags only
 * go through the base handler.
 */
package app.ask2;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.AskBeCommentedEntity;

import app.chat.room.ConvertUtil;
import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;

public class AskXmlParser extends XmlTagHandler {
    public final AskRepository repository;

    public AskXmlParser(AskRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onParserStartTag(XmlParser xmlParser) {
        super.onParserStartTag(xmlParser);

        String name = xmlParser.getName();
        // The entity is created for every tag but is only filled and used for askmsg.
        AskBeCommentedEntity entity = new AskBeCommentedEntity();

        if (!TextUtils.isEmpty(name) && "askmsg".equalsIgnoreCase(name)) {
            String id = xmlParser.getAttributeValue("", "id");
            entity.setLlId(id);
            entity.setStrTitle(xmlParser.getAttributeValue("", "content"));

            // Long.parseLong throws on a non-numeric commentid, privacyflag, commenttime or
            // bestcommentid. That ends the tag's handling before anything is saved or queued.
            long commentId = Long.parseLong(xmlParser.getAttributeValue("", "commentid"));
            entity.setLCommentId(commentId);
            entity.setStrCommentUserName(xmlParser.getAttributeValue("", "commentusername"));
            entity.setStrCommentNickName(xmlParser.getAttributeValue("", "commentnickname"));
            entity.setStrComment(xmlParser.getAttributeValue("", "commentcontent"));
            entity.setIPrivacyFlag(Long.parseLong(xmlParser.getAttributeValue("", "privacyflag")));
            entity.setPcCommentSmallHeadImg(xmlParser.getAttributeValue("", "smallheadimg"));

            String commentTime = xmlParser.getAttributeValue("", "commenttime");
            entity.setLCommentTime(Long.parseLong(commentTime));
            // Only zero gives false. Any other bestcommentid, such as 7, marks the entry as the
            // best answer.
            entity.setBBestAnswer(Long.parseLong(xmlParser.getAttributeValue("", "bestcommentid")) != 0L);

            // The duplicate check stops a repeated askmsg from being saved twice or moving the
            // comment time again.
            if (!repository.hasBeCommentedEntry(id, commentId)) {
                AskRepository.getBeCommentedDao(repository).save(entity);

                AskRepository.getCoreContext(repository)
                        .getConnectionManager()
                        .updateCommentTime(ConvertUtil.toLong(commentTime));
            }

            // Queued whether or not the entry was new.
            AskRepository.attach(repository, new AskRefreshTask(this));
        }
    }
}
