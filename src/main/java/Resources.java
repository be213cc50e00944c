/**
 * The text bundles, one a language, in the order Localization.apply reads them. The bundle of
 * the stored language is picked again once initialized is cleared.
 */
public final class Resources {
   public static boolean initialized;
   private static String[] bundle;
   /**
    * Both bundles must keep the same length and order, because they are read by position. Entry 3
    * holds the language names separated by '|'.
    */
   private static final String[][] BUNDLES = {
      {"Chọn", "Trở về", "Ngôn ngữ", "Tiếng Việt|English", "Xoá", "Tiếp", "OK",
         "Đăng nhập", "Tài khoản", "Mật khẩu", "Đang tải...", "Không kết nối được máy chủ",
         "Mất kết nối với máy chủ", "Vào game", "Tên|Cấp", "Tạo", "Tên nhân vật",
         "Tên|Giới tính|Kiểu tóc", "Nam|Nữ", "Tóc 1|Tóc 2|Tóc 3|Tóc 4", "Tóc 1|Tóc 2|Tóc 3|Tóc 4",
         " |Tinh anh|Thủ lĩnh|Trùm", "Không", "tháng", "tuần", "ngày", "giờ", "phút",
         "Chung|Trò chuyện với mọi người trên bản đồ", "Nhóm|Trò chuyện trong nhóm",
         "Hệ thống|Tin của máy chủ|Gõ phím để chat|Chọn người để nói riêng", "Bang|Trò chuyện trong bang",
         "Cuộc trò chuyện mới", "||||||"},
      {"Select", "Back", "Language", "Tiếng Việt|English", "Delete", "Next", "OK",
         "Log in", "Account", "Password", "Loading...", "Cannot reach the server",
         "Connection to the server lost", "Play", "Name|Level", "Create", "Character name",
         "Name|Gender|Hair", "Male|Female", "Hair 1|Hair 2|Hair 3|Hair 4", "Hair 1|Hair 2|Hair 3|Hair 4",
         " |Elite|Leader|Boss", "None", "months", "weeks", "days", "hours", "minutes",
         "All|Talk to everyone on the map", "Party|Talk to your party",
         "System|News from the server|Type to chat|Choose someone to talk in private", "Clan|Talk to your clan",
         "New conversation", "||||||"},
   };

   public static String[] getBundle() {
      // The bundle is cached after the first call. Only clearing initialized makes a later call
      // pick it again, for example after a language change.
      if (!initialized) {
         int language = LanguageScreen.getLanguage();
         // A language outside 0 to 1 falls back to the first bundle, so a bad stored value never
         // throws.
         bundle = BUNDLES[language >= 0 && language < BUNDLES.length ? language : 0];
         initialized = true;
      }
      return bundle;
   }
}
