package sharemodel;

import java.io.File;
import java.util.ArrayList;

/** The content of a share: files or links, a text and a title. */
public class ShareContent {
    public ArrayList<File> files;
    public ArrayList<String> urls;
    public String text;
    public String title;
}
