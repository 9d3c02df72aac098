package app.core;

import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReportItem;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReportItemComment;

import java.util.ArrayList;
import java.util.List;

/**
 * The damage being added in the editor: report, area, severity and comments on item, and the local
 * picture. Once saved, item is the server's item.
 */
public class DamageSavedResult {
    public final String reportId;
    public final String area;
    public final VlgReportItem.ReportTypeEnum reportType = VlgReportItem.ReportTypeEnum.DAMAGE;
    public VlgReportItem item = new VlgReportItem();
    public String picturePath = "";

    public DamageSavedResult(String reportId, String area) {
        this.reportId = reportId;
        this.area = area;
    }

    public String getArea() {
        return area;
    }

    public VlgReportItem.SeverityEnum getSeverity() {
        return item.getSeverity();
    }

    /**
     * Empty comments are kept out.
     */
    public void setComments(String[] comments) {
        List<VlgReportItemComment> list = new ArrayList<>();
        for (String text : comments) {
            if (text != null && text.length() > 0) {
                VlgReportItemComment comment = new VlgReportItemComment();
                comment.setDescription(text);
                list.add(comment);
            }
        }
        item.setVlgItemComments(list);
    }
}
