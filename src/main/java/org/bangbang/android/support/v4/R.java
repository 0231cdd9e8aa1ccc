package org.bangbang.android.support.v4;

public final class R {
    public static final class attr {
        public static int cacheColorHint=0x7f010004;
        public static int choiceMode=0x7f010010;
        public static int divider=0x7f01000e;
        public static int dividerWidth=0x7f01000f;
        public static int drawSelectorOnTop=0x7f010000;
        public static int entries=0x7f01000d;
        public static int fastScrollEnabled=0x7f010005;
        public static int footerDividersEnabled=0x7f010011;
        public static int gravity=0x7f01000c;
        public static int headerDividersEnabled=0x7f010012;
        public static int horizontalSpacing=0x7f010007;
        public static int listSelector=0x7f010001;
        public static int numRows=0x7f01000b;
        public static int rowHeight=0x7f01000a;
        public static int scrollingCache=0x7f010002;
        public static int smoothScrollbar=0x7f010006;
        public static int stretchMode=0x7f010009;
        public static int textFilterEnabled=0x7f010003;
        public static int verticalSpacing=0x7f010008;
    }
    public static final class color {
        public static int item_background=0x7f090000;
    }
    public static final class dimen {
        public static int activity_horizontal_margin=0x7f040000;
        public static int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static int ic_launcher=0x7f020000;
    }
    public static final class id {
        public static int android_list=0x7f0a000a;
        public static int android_random_number=0x7f0a0009;
        public static int android_random_selection=0x7f0a0008;
        public static int grid=0x7f0a0001;
        public static int hgrid=0x7f0a0000;
        public static int hlist=0x7f0a0002;
        public static int hrandom_number=0x7f0a0005;
        public static int hrandom_selection=0x7f0a0004;
        public static int list=0x7f0a0003;
        public static int random_number=0x7f0a0007;
        public static int random_selection=0x7f0a0006;
    }
    public static final class integer {
        public static int config_MaxConcurrentDownloadsAllowed=0x7f050001;
        public static int config_downloadDataDirLowSpaceThreshold=0x7f050002;
        public static int config_downloadDataDirSize=0x7f050000;
    }
    public static final class layout {
        public static int activity_gridview=0x7f030000;
        public static int activity_listview=0x7f030001;
        public static int activity_listview_compare=0x7f030002;
    }
    public static final class plurals {
        public static int notif_summary_active=0x7f070000;
        public static int notif_summary_waiting=0x7f070001;
    }
    public static final class string {
        public static int app_label=0x7f060000;
        public static int app_name=0x7f06001e;
        public static int button_cancel_download=0x7f060019;
        public static int button_queue_for_wifi=0x7f060018;
        public static int button_start_now=0x7f06001a;
        public static int download_no_application_title=0x7f06001d;
        public static int download_percent=0x7f06001b;
        public static int download_remaining=0x7f06001c;
        public static int download_unknown_title=0x7f06000f;
        public static int notification_download_complete=0x7f060010;
        public static int notification_download_failed=0x7f060011;
        public static int notification_need_wifi_for_size=0x7f060012;
        public static int notification_paused_in_background=0x7f060013;
        public static int permdesc_accessAllDownloads=0x7f06000e;
        public static int permdesc_downloadCacheNonPurgeable=0x7f06000a;
        public static int permdesc_downloadCompletedIntent=0x7f060006;
        public static int permdesc_downloadManager=0x7f060002;
        public static int permdesc_downloadManagerAdvanced=0x7f060004;
        public static int permdesc_downloadWithoutNotification=0x7f06000c;
        public static int permdesc_seeAllExternal=0x7f060008;
        public static int permlab_accessAllDownloads=0x7f06000d;
        public static int permlab_downloadCacheNonPurgeable=0x7f060009;
        public static int permlab_downloadCompletedIntent=0x7f060005;
        public static int permlab_downloadManager=0x7f060001;
        public static int permlab_downloadManagerAdvanced=0x7f060003;
        public static int permlab_downloadWithoutNotification=0x7f06000b;
        public static int permlab_seeAllExternal=0x7f060007;
        public static int wifi_recommended_body=0x7f060017;
        public static int wifi_recommended_title=0x7f060016;
        public static int wifi_required_body=0x7f060015;
        public static int wifi_required_title=0x7f060014;
    }
    public static final class style {
        public static int AppBaseTheme=0x7f080000;
        public static int AppTheme=0x7f080001;
    }
    public static final class styleable {
        public static final int[] HAbsListView={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006
        };
        public static final int HAbsListView_cacheColorHint=4;
        public static final int HAbsListView_drawSelectorOnTop=0;
        public static final int HAbsListView_fastScrollEnabled=5;
        public static final int HAbsListView_listSelector=1;
        public static final int HAbsListView_scrollingCache=2;
        public static final int HAbsListView_smoothScrollbar=6;
        public static final int HAbsListView_textFilterEnabled=3;
        public static final int[] HGridView={
            0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a,
            0x7f01000b, 0x7f01000c
        };
        public static final int HGridView_gravity=5;
        public static final int HGridView_horizontalSpacing=0;
        public static final int HGridView_numRows=4;
        public static final int HGridView_rowHeight=3;
        public static final int HGridView_stretchMode=2;
        public static final int HGridView_verticalSpacing=1;
        public static final int[] HListView={
            0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010,
            0x7f010011, 0x7f010012
        };
        public static final int HListView_choiceMode=3;
        public static final int HListView_divider=1;
        public static final int HListView_dividerWidth=2;
        public static final int HListView_entries=0;
        public static final int HListView_footerDividersEnabled=4;
        public static final int HListView_headerDividersEnabled=5;
    }
}
