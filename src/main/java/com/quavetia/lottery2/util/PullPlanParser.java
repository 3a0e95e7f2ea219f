/*
 * Converts XML strings to and from lists of lottery plan records using Android's pull parser and
 * serializer. The parsing methods walk the event stream in order: they create the result list at
 * the start-document event, copy the text of known child elements into the current record on start
 * tags, and commit that record when a closing Item tag arrives. The serializer writes plans back
 * out as nested elements with different tag names from those read.
 */
package com.quavetia.lottery2.util;

import android.util.Xml;

import com.quavetia.lottery2.entity.History;
import com.quavetia.lottery2.entity.Plan;
import com.quavetia.lottery2.itf.PlanParser;

import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * 使用XmlPullParser解析XML文件
 */
public class PullPlanParser implements PlanParser {

    /**
     * Builds one Plan per Item element. The child tags map to fields as Template to name, Expect
     * to expect, Number to number, YesCount to zhong, NoCount to gua and ZQL to accuracy. Unknown
     * tags are ignored.
     */
    @Override
    public List<Plan> parse(String xmlStr) throws Exception {
        // The list is created only at the start-document event, which a freshly set input reports
        // first, so an input without any Item elements still returns an empty list.
        List<Plan> plans = null;
        Plan plan = null;
        XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
        parser.setInput(new StringReader(xmlStr)); // 设置输入流

        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    plans = new ArrayList<Plan>();
                    break;
                case XmlPullParser.START_TAG:
                    if (parser.getName().equals("Item")) {
                        plan = new Plan();
                    } else if (parser.getName().equals("Template")) {
                        // Advancing one event positions the parser on the element's text. For an
                        // empty element the next event is its end tag, where getText gives null,
                        // and the loop's next call then steps past that end tag.
                        parser.next();
                        String name = parser.getText();
                        // Text containing a line break, such as the indentation before a nested
                        // child element, leaves the name unset.
                        if (name != null && !name.contains("\n")) {
                            plan.setName(parser.getText());
                        }
                    } else if (parser.getName().equals("Expect")) {
                        parser.next();
                        plan.setExpect(parser.getText());
                    } else if (parser.getName().equals("Number")) {
                        parser.next();
                        plan.setNumber(parser.getText());
                    } else if (parser.getName().equals("YesCount")) {
                        parser.next();
                        plan.setZhong(parser.getText());
                    } else if (parser.getName().equals("NoCount")) {
                        parser.next();
                        plan.setGua(parser.getText());
                    } else if (parser.getName().equals("ZQL")) {
                        parser.next();
                        plan.setAccuracy(parser.getText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // Only the closing Item tag commits the record; resetting plan keeps fields
                    // from one Item out of the next.
                    if (parser.getName().equals("Item")) {
                        plans.add(plan);
                        plan = null;
                    }
                    break;
                default:
                    break;
            }
            eventType = parser.next();
        }

        return plans;
    }

    @Override
    public String serialize(List<Plan> plans) throws Exception {
        // The output root is Plans, with one plan element per entry. Each carries a name attribute
        // and zhong and gua child elements.
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();

        serializer.setOutput(writer);
        // Writes an XML declaration with UTF-8 encoding and standalone set to yes.
        serializer.startDocument("UTF-8", true);

        serializer.startTag("", "Plans");

        for (Plan plan : plans) {
            serializer.startTag("", "plan");
            // Concatenating with an empty string turns a null name into the text null rather than
            // passing null to the serializer.
            serializer.attribute("", "name", "" + plan.getName());

            serializer.startTag("", "zhong");
            serializer.text(plan.getZhong());
            serializer.endTag("", "zhong");

            serializer.startTag("", "gua");
            serializer.text(plan.getGua() + "");
            serializer.endTag("", "gua");

            serializer.endTag("", "plan");
        }
        serializer.endTag("", "Plans");

        serializer.endDocument();
        return writer.toString();
    }

    /**
     * Start tags read nothing here. Each closing Item tag appends the current history value and
     * then resets it, so the list gets one entry per Item element.
     */
    @Override
    public List<History> parseHistory(String xmlStr) throws Exception {
        List<History> histories = null;
        History history = null;
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xmlStr));

        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    histories = new ArrayList<History>();
                    break;
                case XmlPullParser.START_TAG:
                    break;
                case XmlPullParser.END_TAG:
                    if (parser.getName().equals("Item")) {
                        histories.add(history);
                        history = null;
                    }
                    break;
                default:
                    break;
            }
            eventType = parser.next();
        }

        return histories;
    }

    @Override
    public List<Plan> parse(InputStream is) throws Exception {
        return null;
    }

    /**
     * Returns a flat list of pairs rather than objects. For each Item, its Value text is added
     * first and then its WJPlan text, so index 2k holds the value and 2k+1 the plan. For example,
     * two Items give four entries.
     */
    @Override
    public List<String> parsePlanDetail(String xmlStr) throws Exception {
        List<String> plans = null;
        String value = null, wjplan = null;
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xmlStr));

        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    plans = new ArrayList<>();
                    break;
                case XmlPullParser.START_TAG:
                    if (parser.getName().equals("Item")) {
                    } else if (parser.getName().equals("Value")) {
                        parser.next();
                        value = parser.getText();
                    } else if (parser.getName().equals("WJPlan")) {
                        parser.next();
                        wjplan = parser.getText();
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if (parser.getName().equals("Item")) {
                        plans.add(value);
                        plans.add(wjplan);
                        // Resetting after each Item means an Item lacking Value or WJPlan
                        // contributes null in that slot instead of repeating the previous Item's
                        // text.
                        value = null;
                        wjplan = null;
                    }
                    break;
                default:
                    break;
            }
            eventType = parser.next();
        }

        return plans;
    }
}
