/*
 * Holds the app's interface text in four per-language tables, each keyed by a string identifier,
 * and returns the text for a key in a requested language. The constructor fills all four tables
 * once with put calls. After that, getKey only reads them, and no method in the class changes them
 * later. A caller passes a key such as "retry" and a language code. getKey picks a table with a
 * string switch on the code, falls back to the English table for any code it does not list, and
 * returns whatever HashMap.get yields, which is null when the chosen table lacks the key.
 */
package com.belvatra.belvatra;

import java.util.HashMap;

/**
 * Each instance owns its own four tables and rebuilds them in its constructor, about three hundred
 * put calls per instance. Nothing mutates the tables after construction, so one instance can be
 * created once and shared by every caller that needs lookups, instead of building a new one per
 * lookup.
 */
public class Localisation {
    /**
     * English table. getKey reads it for "en" and for any code its switch does not list. Field
     * initializers run before the constructor body, so this and the other three maps already exist
     * when the first put executes. Creating them inside the constructor after the puts would make
     * those puts throw NullPointerException.
     */
    private HashMap<String, String> strings_en = new HashMap<>();
    /**
     * German table, read by getKey only for the exact code "de".
     */
    private HashMap<String, String> strings_de = new HashMap<>();
    /**
     * Croatian table, read by getKey only for the exact code "hr".
     */
    private HashMap<String, String> strings_hr = new HashMap<>();
    /**
     * Italian table, filled in the constructor with the same key identifiers as the other tables,
     * though with fewer of them.
     */
    private HashMap<String, String> strings_it = new HashMap<>();

    /**
     * Fills the four tables one language block after another. Keys are exact, case-sensitive
     * strings that callers must match character for character. The set mixes camelCase, as in
     * homeLinkText, and snake_case, as in no_internet, and a lookup with the other style finds
     * nothing. A second put with a key already in a table replaces the earlier value, so the last
     * put for a key wins. Apart from that, the order of put calls inside a block has no effect on
     * lookups.
     */
    public Localisation() {
        // The four keys ending in LinkText hold short captions. For example, homeLinkText maps to
        // "Recipes" here, to "Rezepte" in the German table and to "Recepti" in the Croatian one.
        strings_en.put("homeLinkText", "Recipes");
        strings_en.put("favoritesLinkText", "Favorites");
        strings_en.put("shoppingLinkText", "Shopping List");
        // invalid_image, invalid_mail, invalid_fields and invalid_message each hold one complete
        // sentence without a trailing full stop. A caller gets the sentence exactly as written,
        // with no formatting applied.
        strings_en.put("invalid_image", "Please select an image");
        strings_en.put("writeLinkText", "Write Yours");
        // Error and status texts. sending_recipe, sending_mail and loading_meals end in "..." and
        // describe work in progress. recipe_sent and mail_sent report completion. The error texts
        // ask the user to retry.
        strings_en.put("file_does_not_exist", "Error loading file. Please try again.");
        strings_en.put("recipe_sent", "Your recipe has been sent!");
        strings_en.put("mail_sent", "Your message has been sent!");
        strings_en.put("error_sending_recipe", "Error sending recipe. Check your connection and try again.");
        strings_en.put("mail_error", "Error sending mail. Check your connection and try again.");
        strings_en.put("invalid_mail", "Please enter a valid mail address");
        strings_en.put("invalid_fields", "Please fill out all fields");
        strings_en.put("invalid_message", "Please enter a message");
        strings_en.put("sending_recipe", "Sending recipe...");
        strings_en.put("sending_mail", "Sending mail...");
        strings_en.put("loading_meals", "Loading meals...");
        // added_to_favorites and removed_from_favorites start in lower case and have no subject,
        // so on their own they read as the tail of a sentence. The Croatian values keep the same
        // lower-case, subject-less shape.
        strings_en.put("added_to_favorites", "added to your favorite meals.");
        strings_en.put("removed_from_favorites", "removed from your favorite meals.");
        // previously_added and previously_added_shopping are both phrased as questions ending in a
        // question mark, one about removing a recipe from Favorites and one about deleting a list.
        strings_en.put("previously_added", "Are you sure you want to remove this recipe from your Favorites list?");
        strings_en.put("previously_added_shopping", "Are you sure you want to delete this list?");
        strings_en.put("what_to", "What to cook today?");
        strings_en.put("simplicity", "Simplicity level");
        strings_en.put("ingredients", "Ingredients:");
        strings_en.put("receipt", "Recipe:");
        strings_en.put("bonapettite", "Bon Appetit!!!");
        strings_en.put("favorites", "Your Favorite Recipes.");
        strings_en.put("empty_favorites_text", "Your Favorites list is empty...");
        strings_en.put("empty_shopping_text", "Your Shopping list is empty...");
        // Settings and menu captions. favorites_menu and favoritesLinkText are separate keys even
        // though their English text matches, so editing one leaves the other unchanged. The same
        // holds for settings_title and settings_menu.
        strings_en.put("settings_title", "Settings and Info");
        strings_en.put("notifications", "Notifications");
        strings_en.put("language", "Language");
        strings_en.put("switch_language", "Switch Language");
        strings_en.put("daily_notifications", "Daily notifications");
        strings_en.put("info", "Info");
        strings_en.put("favorites_menu", "Favorites");
        strings_en.put("settings_menu", "Settings");
        strings_en.put("send_menu", "Send");
        strings_en.put("contact", "Contact");
        strings_en.put("rate_text", "Rate Us");
        strings_en.put("recommend_text", "Recommend");
        strings_en.put("contact_us", "Contact us");
        strings_en.put("email_address", "Your e-mail address");
        strings_en.put("message", "Message");
        strings_en.put("privacy_policy", "Privacy Policy");
        strings_en.put("about_us", "About Us");
        strings_en.put("explanations", "Explanations");
        // gluten_free, vege_friendly, meat_lovers and our_recommendation are short captions.
        // favorites_explanation sits among them here and in the German and Croatian tables, but it
        // is not put into the Italian table.
        strings_en.put("gluten_free", "Gluten free");
        strings_en.put("favorites_explanation", "Add to Favorites list");
        strings_en.put("vege_friendly", "Vegetarian friendly");
        strings_en.put("meat_lovers", "For meat lovers");
        strings_en.put("our_recommendation", "Our recommendation");
        // privacy_title repeats the text of privacy_policy under a second key. Each key is looked
        // up on its own, so both must be edited to change the caption everywhere it is read.
        strings_en.put("privacy_title", "Privacy Policy");
        // Several literals joined with + make one String. Each piece carries its own leading or
        // trailing space, so splitting, merging or reordering pieces must keep those spaces or
        // words will run together. This exact passage is put under privacy_content and
        // about_content in all four language tables.
        strings_en.put("privacy_content", "It is a long established fact that a reader will be distracted by the readable content" +
                " of a page when looking at its layout. The point of using Lorem Ipsum is that it " +
                "has a more-or-less normal distribution of letters, as opposed to using making it look " +
                "like readable English. Many desktop publishing packages and web page editors now " +
                "use Lorem Ipsum as their default model text, and a search for "+" will uncover " +
                "many web sites still in their infancy. Various versions have evolved over the years, " +
                "sometimes by accident, sometimes on purpose (injected humour and the like).");
        // about_title and about_us hold the same caption as two independent keys, like
        // privacy_title and privacy_policy above.
        strings_en.put("about_title", "About Us");
        strings_en.put("about_content", "It is a long established fact that a reader will be distracted by the readable content" +
                " of a page when looking at its layout. The point of using Lorem Ipsum is that it " +
                "has a more-or-less normal distribution of letters, as opposed to using making it look " +
                "like readable English. Many desktop publishing packages and web page editors now " +
                "use Lorem Ipsum as their default model text, and a search for "+" will uncover " +
                "many web sites still in their infancy. Various versions have evolved over the years, " +
                "sometimes by accident, sometimes on purpose (injected humour and the like).");
        // cancel and ok are one-word captions. ok is "OK" in all four tables, so only cancel
        // differs by language.
        strings_en.put("cancel", "Cancel");
        strings_en.put("ok", "OK");
        strings_en.put("time", "Time");
        // no_internet ends with a request to try again, and retry holds the matching one-word
        // caption. Both keys are present in the English, German and Croatian tables.
        strings_en.put("no_internet", "No internet connection. Please try again!");
        strings_en.put("retry", "Retry");
        strings_en.put("welcome_advisor", "Welcome to Lunch Advisor");
        // The count of 3 suggestions is part of the literal in each language, not a parameter.
        // Changing the count means editing welcome_description in every table that has it, and
        // about_long_text too, which states the same number.
        strings_en.put("welcome_description", "Every day we will share with you 3 quick & easy to make lunch suggestions!");
        // share_text and share_app are plain sentences. share_app is built from two literals, and
        // the second begins with a space so the sentences stay separated once joined.
        strings_en.put("share_text", "Hey, check out this recipe, it's so easy to make and it is delicious!");
        strings_en.put("share_app", "Hey, check out this App, it gives you Lunch suggestions every day!" +
                " It is very helpful!");

        // about_long_text uses \n to end each line and a lone "\n" piece to insert an empty line
        // between paragraphs. For example, "every day!\n" + "\n" yields "every day!" followed by a
        // blank line. The last line also ends in \n. Its closing sentence names English, German
        // and Croatian as the available languages in plain text. Adding or removing a table does
        // not change that sentence unless it is edited in each about_long_text value.
        strings_en.put("about_long_text", "What to cook today? \n" +
                "If you are having the same question every day, we have an answer for you - " +
                "every day!\n" +
                "\n" +
                "We will serve you new, easy and quick to make recipes from all around the world! " +
                "We will offer you 3 different lunch suggestions which will be changed on a daily basis.\n" +
                "\n" +
                "In this modern and fast way of living, when you are working late, you have very little " +
                "free time, we jump in perfectly! Our recipes are easy and quick to make, and they are " +
                "tasty! Perfect recipes for a family lunch, friends gathering or a quick snack!\n" +
                "Since we believe choice is important, we are providing you with all sorts of recipes, " +
                "vegetarian friendly recipes, recipes for meat lovers, gluten free recipes etc.\n" +
                "In case you really loved one of our recipes, and would like to use it again, you have " +
                "an option to add it to your favorites list!\n" +
                "You often forget some groceries when going to supermarket? We also thought about you, " +
                "there is an option to save groceries you need to buy for our recipes and put it in " +
                "your Shopping List!\n" +
                "If you have some interesting recipe, and would like to share it with us, " +
                "send it through our In-App form and get a chance to be featured in Lunch Advisor!\n" +
                "\n" +
                "App is currently available on following languages: English, German and Croatian.\n");

        // Form texts. write_us_recipe and the recipe_* keys are short labels. The write_* keys end
        // in "..." and read as prompts. The key write_your_email_adress must be used exactly as
        // spelled here, because a lookup with any other spelling returns null.
        strings_en.put("write_us_recipe", "Write us your recipe:");
        strings_en.put("recipe_name", "Recipe name");
        strings_en.put("recipe_ingredients", "Ingredients");
        strings_en.put("recipe_content", "Recipe");
        strings_en.put("write_the_name_of_your_recipe", "Write the name of your recipe...");
        strings_en.put("write_your_email_adress", "Write your email address...");
        strings_en.put("write_your_message", "Write your message...");
        strings_en.put("write_ingredients", "Write the ingredients of your recipe...");
        strings_en.put("write_recipe", "Write the recipe...");
        // upload_photo, camera and gallery are three separate captions. camera and gallery are the
        // last two keys put into the English table.
        strings_en.put("upload_photo", "Upload Photo");
        strings_en.put("add_to_list", "Add to Shopping List");
        strings_en.put("added_to_list", "Added to Shopping List");
        strings_en.put("send_us_recipe", "Send Us Your Recipe");
        strings_en.put("camera", "Take photo");
        strings_en.put("gallery", "Upload");

        // GERMAN

        strings_de.put("homeLinkText", "Rezepte");
        // German table, filled with the same identifiers as the English block. The put order
        // differs slightly, with writeLinkText following shoppingLinkText here, which has no
        // effect because HashMap lookups do not depend on insertion order. Only a missing or
        // misspelled key would change what getKey returns for "de".
        strings_de.put("favoritesLinkText", "Favoriten");
        strings_de.put("shoppingLinkText", "Einkaufsliste");
        strings_de.put("writeLinkText", "Schreibe dir");
        strings_de.put("invalid_image", "Bitte wählen Sie ein Bild aus");
        strings_de.put("file_does_not_exist", "Fehler beim Laden der Datei. Bitte versuche es erneut.");
        strings_de.put("recipe_sent", "Ihre Rezept wurde gesendet!");
        strings_de.put("mail_sent", "Ihre Nachricht wurde gesendet!");
        strings_de.put("error_sending_recipe", "Fehler beim Senden des Rezepts. Überprüfen Sie Ihre Verbindung und versuchen Sie es erneut.");
        strings_de.put("mail_error", "Fehler beim Senden der E-Mail. Überprüfen Sie Ihre Verbindung und versuchen Sie es erneut.");
        strings_de.put("invalid_mail", "Bitte geben Sie eine gültige Mailadresse ein");
        strings_de.put("invalid_fields", "Bitte füllen Sie alle Felder aus");
        strings_de.put("invalid_message", "Bitte geben Sie eine Nachricht ein");
        strings_de.put("sending_recipe", "Rezept senden...");
        strings_de.put("sending_mail", "Nachrichten senden...");
        strings_de.put("loading_meals", "Kochen :)...");
        strings_de.put("added_to_favorites", "Ihren Lieblingsessen hinzugefügt.");
        strings_de.put("removed_from_favorites", "entfernt von Ihren Lieblingsessen.");
        strings_de.put("previously_added", "Möchtest du dieses Rezept wirklich aus deiner Favoritenliste entfernen?");
        strings_de.put("previously_added_shopping", "Möchten Sie diese Liste wirklich löschen?");
        strings_de.put("what_to", "Was heute kochen?");
        strings_de.put("simplicity", "Einfachheitsstufe");
        strings_de.put("ingredients", "Zutaten:");
        strings_de.put("receipt", "Rezept:");
        strings_de.put("bonapettite", "Bon Appetit!!!");
        strings_de.put("favorites", "Deine Lieblingsrezepte..");
        strings_de.put("empty_favorites_text", "Ihre Favoritenliste ist leer...");
        strings_de.put("empty_shopping_text", "Ihre Einkaufsliste ist leer...");
        strings_de.put("settings_title", "Einstellungen und Info");
        strings_de.put("notifications", "Benachrichtigungen");
        strings_de.put("language", "Sprache");
        strings_de.put("switch_language", "Sprache Wählen");
        strings_de.put("daily_notifications", "Tägliche Benachrichtigungen");
        strings_de.put("info", "Info");
        strings_de.put("favorites_menu", "Favoriten");
        strings_de.put("settings_menu", "Einstellungen");
        strings_de.put("send_menu", "Senden");
        strings_de.put("contact", "Kontakt");
        strings_de.put("rate_text", "Bewerten Sie uns");
        strings_de.put("recommend_text", "Empfehlen");
        strings_de.put("contact_us", "Kontaktiere uns");
        strings_de.put("email_address", "Deine Emailadresse");
        strings_de.put("message", "Nachricht");
        strings_de.put("privacy_policy", "Datenschutz-Bestimmungen");
        strings_de.put("about_us", "Über uns");
        strings_de.put("explanations", "Erklärungen");
        strings_de.put("gluten_free", "Gluten-frei");
        strings_de.put("favorites_explanation", "Zu den Favoriten hinzufügen");
        strings_de.put("vege_friendly", "Vegetarier freundlich");
        strings_de.put("meat_lovers", "Für Fleischliebhaber");
        strings_de.put("our_recommendation", "Unsere Empfehlung");
        strings_de.put("privacy_title", "Datenschutz-Bestimmungen");

        // The same joined English passage as the English table's privacy_content, with the same
        // spacing kept inside the pieces. getKey with "de" returns it unchanged for both
        // privacy_content and about_content.
        strings_de.put("privacy_content", "It is a long established fact that a reader will be distracted by the readable content" +
                " of a page when looking at its layout. The point of using Lorem Ipsum is that it " +
                "has a more-or-less normal distribution of letters, as opposed to using making it look " +
                "like readable English. Many desktop publishing packages and web page editors now " +
                "use Lorem Ipsum as their default model text, and a search for "+" will uncover " +
                "many web sites still in their infancy. Various versions have evolved over the years, " +
                "sometimes by accident, sometimes on purpose (injected humour and the like).");
        // about_title shares its caption "Über uns" with about_us, and privacy_title shares its
        // caption with privacy_policy, matching the pairing in the English block.
        strings_de.put("about_title", "Über uns");
        strings_de.put("about_content", "It is a long established fact that a reader will be distracted by the readable content" +
                " of a page when looking at its layout. The point of using Lorem Ipsum is that it " +
                "has a more-or-less normal distribution of letters, as opposed to using making it look " +
                "like readable English. Many desktop publishing packages and web page editors now " +
                "use Lorem Ipsum as their default model text, and a search for "+" will uncover " +
                "many web sites still in their infancy. Various versions have evolved over the years, " +
                "sometimes by accident, sometimes on purpose (injected humour and the like).");
        strings_de.put("cancel", "Abbrechen");
        strings_de.put("ok", "OK");
        strings_de.put("time", "Zeit");
        strings_de.put("no_internet", "Keine Internetverbindung. Bitte versuche es erneut");
        strings_de.put("retry", "Wiederholen");

        // German welcome and share texts. share_text and share_app are present here under the same
        // keys as in English, so getKey with "de" returns text for them rather than null.
        strings_de.put("welcome_advisor", "Willkommen zu Lunch Advisor");
        strings_de.put("welcome_description", "Jeden Tag teilen wir Ihnen 3 schnelle & einfache Mittagsvorschläge mit!");
        strings_de.put("share_text", "Hey, schau dir dieses Rezept an, es ist so einfach zu machen und es ist lecker!");
        strings_de.put("share_app", "Hey, schau dir diese App an, es gibt dir täglich Lunchvorschläge! Es ist sehr hilfreich!");

        // German about_long_text uses the same layout as the English one: \n ends each line, and a
        // lone "\n" piece yields a blank line. Each paragraph here is a single literal instead of
        // several split pieces, so there is no spacing between pieces to keep.
        strings_de.put("about_long_text", "Was heute kochen?\n" +
                "Wenn Sie jeden Tag die gleiche Frage haben, haben wir eine Antwort für Sie - jeden Tag!\n" +
                "\n" +
                "Wir servieren Ihnen neue, einfache und schnelle Rezepte aus der ganzen Welt! Wir bieten Ihnen 3 verschiedene Mittagsvorschläge an, die täglich geändert werden.\n" +
                "\n" +
                "In dieser modernen und schnellen Art zu leben, wenn du spät arbeitest, hast du sehr wenig Freizeit, wir springen perfekt ein! Unsere Rezepte sind einfach und schnell zu machen, und sie sind lecker! Perfekte Rezepte für ein Familienessen, Freunde sammeln oder einen schnellen Imbiss!\n" +
                "Da wir glauben, dass die Wahl wichtig ist, bieten wir Ihnen alle Arten von Rezepten, vegetarische Rezepte, Rezepte für Fleischliebhaber, glutenfreie Rezepte usw.\n" +
                "Falls Sie eines unserer Rezepte wirklich geliebt haben und es gerne wieder verwenden möchten, haben Sie die Möglichkeit, es zu Ihrer Favoritenliste hinzuzufügen!\n" +
                "Sie vergessen oft Lebensmittel im Supermarkt? Wir haben auch über Sie nachgedacht, es gibt eine Möglichkeit, Lebensmittel, die Sie für unsere Rezepte kaufen müssen, zu speichern und in Ihre Einkaufsliste zu legen!\n" +
                "Wenn Sie ein interessantes Rezept haben und es mit uns teilen möchten, senden Sie es über unser In-App-Formular und erhalten Sie eine Chance, in Lunch Advisor vorgestellt zu werden!\n" +
                "\n" +
                "Die App ist derzeit in folgenden Sprachen verfügbar: Englisch, Deutsch und Kroatisch.\n");

        // German form texts, using the same fifteen key identifiers as the closing English block,
        // including write_your_email_adress as spelled.
        strings_de.put("write_us_recipe", "Schreib uns dein Rezept:");
        strings_de.put("recipe_name", "Rezeptname");
        strings_de.put("recipe_ingredients", "Zutaten");
        strings_de.put("recipe_content", "Rezept");
        strings_de.put("write_the_name_of_your_recipe", "Schreibe den Namen deines Rezepts...");
        strings_de.put("write_your_email_adress", "Schreibe deine E-Mail Adresse...");
        strings_de.put("write_your_message", "Schreibe deine Nachricht...");
        strings_de.put("write_ingredients", "Schreibe die Zutaten deines Rezepts...");
        strings_de.put("write_recipe", "Schreibe das Rezept...");
        strings_de.put("upload_photo", "Schicke Uns Dein Bild");
        strings_de.put("add_to_list", "Zur Einkaufsliste Hinzufügen");
        strings_de.put("added_to_list", "Zur Einkaufsliste Hinzugefügt");
        strings_de.put("send_us_recipe", "Sende Uns Dein Rezept");
        strings_de.put("camera", "Foto machen");
        strings_de.put("gallery", "Hochladen");

        // CROATIAN

        strings_hr.put("homeLinkText", "Recepti");
        // Croatian table, filled with the same key identifiers as the English and German blocks. A
        // key put here under a different spelling would make getKey with "hr" return null for the
        // expected identifier, because no lookup falls back to English.
        strings_hr.put("favoritesLinkText", "Favoriti");
        strings_hr.put("shoppingLinkText", "Lista");
        strings_hr.put("invalid_image", "Molimo izaberite sliku");
        strings_hr.put("writeLinkText", "Napiši Svoj");
        strings_hr.put("file_does_not_exist", "Pogreška u dohvaćanju datoteke. Pokušajte ponovno.");
        strings_hr.put("recipe_sent", "Vaš recept je poslan!");
        strings_hr.put("mail_sent", "Vaša poruka je poslana!");
        strings_hr.put("error_sending_recipe", "Greška u slanju recepta. Provjerite Vašu internet vezu i pokušajte ponovo.");
        strings_hr.put("mail_error", "Greška u slanju e-maila. Provjerite Vašu internet vezu i pokušajte ponovo.");
        strings_hr.put("invalid_mail", "Molimo unesite važeću e-mail adresu");
        strings_hr.put("invalid_fields", "Molimo ispunite sva polja");
        strings_hr.put("invalid_message", "Molimo unesite poruku");
        strings_hr.put("sending_recipe", "Šaljemo recept...");
        strings_hr.put("sending_mail", "Šaljemo e-mail...");
        strings_hr.put("loading_meals", "Kuhamo :)");
        strings_hr.put("added_to_favorites", "dodano u Vaša omiljena jela.");
        strings_hr.put("removed_from_favorites", "uklonjeno iz Vaših omiljenih jela.");
        strings_hr.put("previously_added", "Jeste li sigurni da želite maknuti ovaj recept iz vaše liste Omiljenih jela?");
        strings_hr.put("previously_added_shopping", "Jeste li sigurni da želite izbrisati ovu listu?");
        strings_hr.put("what_to", "Što danas kuhati?");
        strings_hr.put("simplicity", "Nivo jednostavnosti");
        strings_hr.put("ingredients", "Sastojci:");
        strings_hr.put("receipt", "Recept:");
        strings_hr.put("bonapettite", "Bon Appetit!!!");
        strings_hr.put("favorites", "Vaša omiljena jela.");
        strings_hr.put("empty_favorites_text", "Vaša lista omiljenih jela je prazna...");
        strings_hr.put("empty_shopping_text", "Vaša Shopping lista je prazna...");
        strings_hr.put("settings_title", "Postavke i Info");
        strings_hr.put("notifications", "Notifikacije");
        strings_hr.put("language", "Jezik");
        strings_hr.put("switch_language", "Izaberi jezik");
        strings_hr.put("daily_notifications", "Dnevne notifikacije");
        strings_hr.put("info", "Info");
        strings_hr.put("favorites_menu", "Vaša omiljena jela");
        strings_hr.put("settings_menu", "Postavke");
        strings_hr.put("send_menu", "Pošalji");
        strings_hr.put("contact", "Kontakt");
        strings_hr.put("rate_text", "Ocijenite nas");
        strings_hr.put("recommend_text", "Preporuči");
        strings_hr.put("contact_us", "Kontaktirajte nas");
        strings_hr.put("email_address", "Vaša e-mail adresa");
        strings_hr.put("message", "Vaša poruka");
        strings_hr.put("privacy_policy", "Postavke Privatnosti");
        strings_hr.put("about_us", "O nama");
        strings_hr.put("explanations", "Objašnjenja");
        strings_hr.put("gluten_free", "Bez glutena");
        strings_hr.put("favorites_explanation", "Dodaj na popis omiljenih jela");
        strings_hr.put("vege_friendly", "Za vegeterijance");
        strings_hr.put("meat_lovers", "Za ljubitelje mesa");
        strings_hr.put("our_recommendation", "Naša preporuka");
        strings_hr.put("privacy_title", "Postavke Privatnosti");

        // The same joined English passage again, put under privacy_content and about_content for
        // the Croatian table.
        strings_hr.put("privacy_content", "It is a long established fact that a reader will be distracted by the readable content" +
                " of a page when looking at its layout. The point of using Lorem Ipsum is that it " +
                "has a more-or-less normal distribution of letters, as opposed to using making it look " +
                "like readable English. Many desktop publishing packages and web page editors now " +
                "use Lorem Ipsum as their default model text, and a search for "+" will uncover " +
                "many web sites still in their infancy. Various versions have evolved over the years, " +
                "sometimes by accident, sometimes on purpose (injected humour and the like).");
        strings_hr.put("about_title", "O nama");
        strings_hr.put("about_content", "It is a long established fact that a reader will be distracted by the readable content" +
                " of a page when looking at its layout. The point of using Lorem Ipsum is that it " +
                "has a more-or-less normal distribution of letters, as opposed to using making it look " +
                "like readable English. Many desktop publishing packages and web page editors now " +
                "use Lorem Ipsum as their default model text, and a search for "+" will uncover " +
                "many web sites still in their infancy. Various versions have evolved over the years, " +
                "sometimes by accident, sometimes on purpose (injected humour and the like).");
        strings_hr.put("cancel", "Odustani");
        strings_hr.put("ok", "OK");
        strings_hr.put("time", "Vrijeme");
        strings_hr.put("no_internet", "Nema internet veze. Molimo vas pokušajte ponovno");
        strings_hr.put("retry", "Pokušaj ponovno");

        // Croatian welcome and share texts under the same keys as in the English and German
        // tables.
        strings_hr.put("welcome_advisor", "Dobrodošli na Lunch Advisor");
        strings_hr.put("welcome_description", "Svaki dan ćemo s Vama podijeliti 3 brza & laka za napraviti prijedloga za ručak!");
        strings_hr.put("share_text", "Hej, provjeri ovaj recept, tako je lagan za napraviti i jako je ukusan!");
        strings_hr.put("share_app", "Hej, provjeri ovu aplikaciju, nudi prijedloge za rucak svaki dan! Vrlo je korisna!");

        // Croatian about_long_text uses the same layout as the German one: one literal per
        // paragraph line, \n line endings, and lone "\n" pieces for blank lines. The last line
        // again ends in \n.
        strings_hr.put("about_long_text", "Što danas kuhati?\n" +
                "Ako imate isto pitanje svaki dan, mi imamo odgovor za Vas – svaki dan!\n" +
                "\n" +
                "Nudit ćemo Vam nove, lake i brze za napraviti recepte za ručak iz cijeloga svijeta! Svaki dan ćemo Vam ponuditi 3 različita prijedloga za ručak, koja će se mijenjati na dnevnoj bazi.\n" +
                "\n" +
                "U današnjem modernom i brzom stilu života, kada radite dugo i imate jako malo slobodnog vremena, mi uskačemo savršeno! Naši recepti su laki, brzi za napraviti i jako su ukusni. Savršeni recepti za obiteljski ručak, okupljanje prijatelja ili brzi zalogaj!\n" +
                "Kako vjerujemo da je izbor bitan, pružamo Vam razne vrste recepata, za vegeterijance, za ljubitelje mesa, recepte bez glutena i sl.\n" +
                "Ako Vam se neki recept jako svidio, i htjeli bi ga opet napraviti, imate i opciju da ga dodate u listu Vaših omiljenih jela, kako ga nebi izgubili!\n" +
                "Često zaboravite neke namirnice kada idete u supermarket? Razmišljali smo i o vama, spremite namirnice koje trebate kupiti za naše recepte i staviti ih na Shopping Listu!\n" +
                "Ako Vi imate zanimljiv recept i želite ga podijeliti s nama, pošaljite ga putem našeg obrasca unutar aplikacije i dobijte priliku da bude predstavljen svima u Lunch Advisoru!\n" +
                "\n" +
                "Aplikacija je trenutno dostupna na sljedećim jezicima: Engleski, Njemački i Hrvatski.\n");

        // Croatian form texts, using the same fifteen key identifiers as the English and German
        // form blocks.
        strings_hr.put("write_us_recipe", "Napišite nam svoj recept:");
        strings_hr.put("recipe_name", "Ime recepta");
        strings_hr.put("recipe_ingredients", "Sastojci");
        strings_hr.put("recipe_content", "Recept");
        strings_hr.put("write_the_name_of_your_recipe", "Napišite naziv Vašeg recepta...");
        strings_hr.put("write_your_email_adress", "Napišite Vašu e-mail adresu...");
        strings_hr.put("write_your_message", "Napišite Vašu poruku...");
        strings_hr.put("write_ingredients", "Napišite sastojke Vašeg recepta...");
        strings_hr.put("write_recipe", "Napišite recept...");
        strings_hr.put("upload_photo", "Dodaj Fotografiju");
        strings_hr.put("add_to_list", "Dodaj u Shopping Listu");
        strings_hr.put("added_to_list", "Dodano u Shopping Listu");
        strings_hr.put("send_us_recipe", "Pošaljite Recept");
        strings_hr.put("camera", "Uslikaj sliku");
        strings_hr.put("gallery", "Prenesi");

        // ITALIAN

        strings_it.put("homeLinkText", "Recipes");
        // Italian table. Its key set is smaller than the English one: favorites_explanation,
        // retry, share_text, share_app and about_long_text are not put here, so strings_it.get on
        // any of them returns null. The other identifiers match the English block.
        strings_it.put("favoritesLinkText", "Favorites");
        strings_it.put("shoppingLinkText", "Shopping List");
        strings_it.put("invalid_image", "Bitte wählen Sie ein Bild aus");
        strings_it.put("writeLinkText", "Write Yours");
        strings_it.put("file_does_not_exist", "Error loading file. Please try again.");
        strings_it.put("recipe_sent", "Vaš recept je poslan!");
        strings_it.put("mail_sent", "Your message has been sent!");
        strings_it.put("error_sending_recipe", "Error sending recipe. Check your connection and try again.");
        strings_it.put("mail_error", "Error sending mail. Check your connection and try again.");
        strings_it.put("invalid_mail", "Please enter a valid mail address");
        strings_it.put("invalid_fields", "Please fill out all fields");
        strings_it.put("invalid_message", "Please enter a message");
        strings_it.put("sending_recipe", "Sending recipe...");
        strings_it.put("sending_mail", "Sending mail...");
        strings_it.put("loading_meals", "Loading meals...");
        strings_it.put("added_to_favorites", "added to your favorite meals.");
        strings_it.put("removed_from_favorites", "removed from your favorite meals.");
        strings_it.put("previously_added", "Meal is already in your favorite meals. Do you want to delete it from favorites?");
        strings_it.put("previously_added_shopping", "Are you sure you want to delete this list?");
        strings_it.put("what_to", "What to cook today?");
        strings_it.put("simplicity", "Simplicity level");
        strings_it.put("ingredients", "Ingredients:");
        strings_it.put("receipt", "Recipe:");
        strings_it.put("bonapettite", "Bon Appetit!!!");
        strings_it.put("favorites", "Your Favorite Recipes.");
        strings_it.put("empty_favorites_text", "Your Favorites list is empty...");
        strings_it.put("empty_shopping_text", "Your Shopping list is empty...");
        strings_it.put("settings_title", "Settings and Info");
        strings_it.put("notifications", "Notifications");
        strings_it.put("language", "Language");
        strings_it.put("switch_language", "Switch Language");
        strings_it.put("daily_notifications", "Daily notifications");
        strings_it.put("info", "Info");
        strings_it.put("favorites_menu", "Favorites");
        strings_it.put("settings_menu", "Settings");
        strings_it.put("send_menu", "Send");
        strings_it.put("contact", "Contact");
        strings_it.put("rate_text", "Rate Us");
        strings_it.put("recommend_text", "Recommend");
        strings_it.put("contact_us", "Contact us");
        strings_it.put("email_address", "Your e-mail address");
        strings_it.put("message", "Message");
        strings_it.put("privacy_policy", "Privacy Policy");
        strings_it.put("about_us", "About Us");
        strings_it.put("explanations", "Explanations");
        strings_it.put("gluten_free", "Gluten free");
        strings_it.put("vege_friendly", "Vegetarian friendly");
        strings_it.put("meat_lovers", "For meat lovers");
        strings_it.put("our_recommendation", "Our recommendation");
        strings_it.put("privacy_title", "Privacy Policy");

        // The same joined English passage put under privacy_content and about_content, keeping the
        // piece-by-piece spacing of the other three tables.
        strings_it.put("privacy_content", "It is a long established fact that a reader will be distracted by the readable content" +
                " of a page when looking at its layout. The point of using Lorem Ipsum is that it " +
                "has a more-or-less normal distribution of letters, as opposed to using making it look " +
                "like readable English. Many desktop publishing packages and web page editors now " +
                "use Lorem Ipsum as their default model text, and a search for "+" will uncover " +
                "many web sites still in their infancy. Various versions have evolved over the years, " +
                "sometimes by accident, sometimes on purpose (injected humour and the like).");
        strings_it.put("about_title", "About Us");
        strings_it.put("about_content", "It is a long established fact that a reader will be distracted by the readable content" +
                " of a page when looking at its layout. The point of using Lorem Ipsum is that it " +
                "has a more-or-less normal distribution of letters, as opposed to using making it look " +
                "like readable English. Many desktop publishing packages and web page editors now " +
                "use Lorem Ipsum as their default model text, and a search for "+" will uncover " +
                "many web sites still in their infancy. Various versions have evolved over the years, " +
                "sometimes by accident, sometimes on purpose (injected humour and the like).");
        strings_it.put("cancel", "Cancel");
        strings_it.put("ok", "OK");
        strings_it.put("time", "Time");
        // no_internet is the last status text in this table, and no retry key follows it.
        strings_it.put("no_internet", "No internet connection!");

        // welcome_advisor and welcome_description hold the same English text as the English
        // table's entries under these keys.
        strings_it.put("welcome_advisor", "Welcome to Lunch Advisor");
        strings_it.put("welcome_description", "Every day we will share with you 3 quick & easy to make lunch suggestions!");

        // Form texts using the same fifteen identifiers as the closing English block, ending with
        // camera and gallery.
        strings_it.put("write_us_recipe", "Write us your recipe:");
        strings_it.put("recipe_name", "Recipe name");
        strings_it.put("recipe_ingredients", "Ingredients");
        strings_it.put("recipe_content", "Recipe");
        strings_it.put("write_the_name_of_your_recipe", "Write the name of your recipe...");
        strings_it.put("write_your_email_adress", "Write your email address...");
        strings_it.put("write_your_message", "Write your message...");
        strings_it.put("write_ingredients", "Write the ingredients of your recipe...");
        strings_it.put("write_recipe", "Write the recipe...");
        strings_it.put("upload_photo", "Upload Photo");
        strings_it.put("add_to_list", "Add to Shopping List");
        strings_it.put("added_to_list", "Added to Shopping List");
        strings_it.put("send_us_recipe", "Send Us Your Recipe");
        strings_it.put("camera", "Take photo");
        strings_it.put("gallery", "Upload");

    }

    /**
     * Returns the text stored under key for the language code lang, choosing the table with a
     * switch on the code. Matching is exact and case-sensitive: "de" selects German, but "DE" or
     * "de-AT" falls to the default branch and gets English. A null lang throws
     * NullPointerException, because a switch on a null String does. A null or unknown key makes
     * HashMap.get return null. For example, getKey("retry", "hr") returns "Pokušaj ponovno", while
     * getKey("no_such_key", "hr") returns null.
     */
    public String getKey(String key, String lang){
        String ret = "";

        // No lookup falls back from the chosen table to another. A key present in the English
        // table but absent from the selected one yields null for that language instead of the
        // English text.
        switch (lang){
            case "en":
                ret = strings_en.get(key);
            // Each break stops fall-through. Without this one, the "en" case would run on into
            // "de", and ret would end up holding the German value for the key.
            break;

            case "de":
                ret = strings_de.get(key);
            break;

            case "hr":
                ret = strings_hr.get(key);
            break;

            // Handles any code not listed above, such as "fr" or an upper-case "EN", by reading
            // the English table. It is the last branch, so it needs no break.
            default: ret = strings_en.get(key);
        }

        // ret holds exactly what get returned, so a null from a missing key passes straight
        // through. A caller that displays the result directly has to handle null itself.
        return ret;
    }
}
