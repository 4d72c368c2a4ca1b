/**
 * Holds the game's user-visible text for several languages and returns it by numeric ID. getString
 * indexes stringTable first by the static languageIndex and then by the ID, so switching language
 * only means assigning languageIndex, and every later lookup reads the new row. languageNames and
 * stringTable each have six entries, so a language picker can use one index for both. Every row
 * keeps the same ID order, so one ID gives the same message in each language, and a new string
 * must go at the same position in all six rows.
 */
public class Strings {
    /**
     * Current language index.
     */
    public static int languageIndex = 0;

    /**
     * Textual identifiers for each language.
     */
    public static final String[] languageNames = {
        "English",
        "Français",
        "Español",
        "Pycc\u043a\u0438\u0439",
        "\u0639\u0631\u0628\u064a",
        "\u05e2\u05d1\u05e8\u05d9\u05ea"
    };

    /**
     * Translation table for all strings used in the game. The first
     * dimension is the language, and the second the string ID.
     */
    public static final String[][] stringTable = { //English
        {"Back", //0
        "Ok", //1
        "Select", //2
        "Pause", //3
        "Back", //4
        "Exit", //5
        "LOADING ...", //6
        "8888", //7
        "PAUSE", //8
        "START", //9
        "GOAL", //10
        "WON", //11
        "TIE", //12
        "LOST", //13
        "Help", //14
        "Your team is waiting for you so grab the ball get ready to PLAY. HAVE FUN!\n", //15
        "Controls:\n", //16
        "- select the number representing the direction you want to move:\n", //17
        "\n- to shoot select:", //18
        "1,2,3,4,6,7,8,9\n", //19
        "5\n", //20
        "\n- to pass or control another player select:\n", //21
        "*\n", //22
        "Football", //23
        "Begin Play", //24
        "Top 5", //25
        "Settings", //26
        "Duration:", //27
        "1 min", //28
        "3 min", //29
        "5 min", //30
        "Difficulty:", //31
        "Division 2", //32
        "Division 1", //33
        "Professional", //34
        "International", //35
        "FootBall 1.0", //36
        "XXX", //37
        "N. NAME SCORE TIME TYPE\n", //38
        "N. NAME SCORE\n", //39
        ". Enter name:\n", //40
        "Result:", //41
        "Sound:", //42
        "Off", //43
        "On"}, //44

        {"En arrière", //0 French
        "O.K.", //1
        "Choisir", //2
        "Pause", //3
        "Annuler", //4
        "Fin", //5
        "Téléchargeant...", //6
        "8888", //7
        "PAUSE", //8
        "DÉPART", //9
        "BUT!", //10
        "VICTOIRE", //11
        "MATCH NUL", //12
        "DÉFAITE", //13
        "Instructions", //14
        "Tout est prêt au match, on attend seulement toi. Que tes combinaisons t'amènent à victoire!", //15
        "touches:", //16
        "- movement:", //17
        "- tir:", //18
        "1,2,3,4,6,7,8,9", //19
        "5", //20
        "- change du joueur, passe:", //21
        "*", //22
        "Football", //23
        "Jouer un match", //24
        "Top 5", //25
        "Réglage", //26
        "Durée du match:", //27
        "1 min", //28
        "3 min", //29
        "5 min", //30
        "Difficulté:", //31
        "Ligue régionale", //32
        "Seconde ligue", //33
        "Première lique", //34
        "Tricolores", //35
        "Football 1.0", //36
        "XXX",  //37
        "Order Nome Score Temps Type\n",  //38
        "O. Nom Score\n", //39
        ". Nom:\n", //40
        "Résultat:", //41
        "Son", //42
        "De", //43
        "Sur"}, //44

        {"Atrás", //0 Spanish
        "Ok", //1
        "Seleccionar", //2
        "Pausa", //3
        "Anulación", //4
        "Fin", //5
        "SE GRABA ...", //6
        "8888", //7
        "PAUSA",  //8
        "INICIO", //9
        "GOL", //10
        "VICTORIA", //11
        "EMPATE", //12
        "HAS PERDIDO", //13
        "Instrucciones", //14
        "Todo está preparado para el partido. ¿Estás listo? Que tu selección te conduza a la victoria!\n", //15
        "Control:\n", //16
        "Teclas - movimento:\n", //17
        "\n- disparo:", //18
        "1,2,3,4,6,7,8,9\n", //19
        "5\n", //20
        "\n- pase/cambio de jugador:\n", //21
        "*\n", //22
        "Football", //23
        "Jugar al partido", //24
        "Top 5", //25
        "Ajustes", //26
        "Duración del partido:", //27
        "1 minuto", //28
        "3 minutos", //29
        "5 minutos", //30
        "Nivel de dificultad:", //31
        "División regional", //32
        "2 segunda división B", //33
        "2 segunda división", //34
        "1 primera división", //35
        "Football 1.0", //36
        "XXX", //37
        "ORDEN NOMBRE RESULTADO TIPO\n ", //38
        "O. NOMBRE RESULTADO\n", //39
        ". NOMBRE:\n", //40
        "Resultado:", //41
        "Son",  //42
        "De", //43
        "En"}, //44

        {"\u0412\u043e\u0437\u0432pa\u0442", //0 Russian
        "Ok", //1
        "\u0412\u044b\u0431\u043ep",  //2
        "\u041fay\u0437\u0430", //3
        "\u0421\u0442\u043ep\u043d\u043e", //4
        "\u041a\u043e\u043d\u0435\u0446", //5
        "\u0417A\u0413P\u0423\u0417\u041aA ...", //6
        "8888", //7
        "\u041f\u0435p\u0435p\u044b\u0432", //8
        "\u0421\u0422A\u0420\u0422", //9
        "\u0413\u041e\u041b", //10
        "\u041f\u041e\u0411\u0415\u0414A", //11
        "\u041d\u0418\u0427\u042c\u042f", //12
        "\u041f\u0420\u041e\u0418\u0413\u0420\u042b\u0428", //13
        "\u0423\u043aa\u0437a\u043d\u0438\u044f", //14
        "\u0412c\u0451 \u0433\u043e\u0442\u043e\u0432\u043e \u043a \u043c\u0430\u0442\u0447y \u0438 \u0436\u0434\u0451\u0442 \u0442\u043e\u043b\u044c\u043a\u043e \u0442\u0435\u0431\u044f. \u041fyc\u0442\u044c \u0442\u0432\u043e\u0438 \u043a\u043e\u043c\u0431\u0438\u043da\u0446\u0438\u0438 \u043fp\u0438\u0432\u0435\u0434y\u0442 \u0442\u0435\u0431\u044f \u043a \u043f\u043e\u0431\u0435\u0434\u0435!\n", //15
        "\u041a\u043d\u043e\u043f\u043a\u0438:\n", //16
        "- \u0434\u0432\u0438\u0436\u0435\u043d\u0438\u0435:\n", //17
        "\n- c\u0442p\u0435\u043b\u044c\u0431\u0430:", //18
        "1,2,3,4,6,7,8,9\n", //19
        "5\n", //20
        "\n- \u041f\u0430c \u0438 c\u043c\u0435\u043d\u0430 \u0438\u0433p\u043e\u043a\u0430:", //21
        "*\n", //22
        "Football", //23
        "\u0418\u0433\u0440\u0430\u0442\u044c \u043c\u0430\u0442\u0447", //24
        "\u0422\u043e\u043f 5", //25
        "\u041d\u0430c\u0442p\u043e\u0439\u043a\u0430", //26
        "\u0412p\u0435\u043c\u044f \u043c\u0430\u0442\u0447\u0430:", //27
        "1 \u043c\u0438\u043d", //28
        "3 \u043c\u0438\u043d ", //29
        "5 \u043c\u0438\u043d", //30
        "\u0423p\u043e\u0432\u0435\u043d\u044c:", //31
        "\u041e\u0431\u043b\u0430c\u0442\u043d\u0430\u044f \u043b\u0438\u0433\u0430", //32
        "2.\u043b\u0438\u0433\u0430", //33
        "1.\u043b\u0438\u0433\u0430", //34
        "\u0421\u0431\u043ep\u043d\u0430\u044f", //35
        "Football 1.0", //36
        "XXX", //37
        "\u041c\u0415\u0421\u0422\u041e \u0418\u041c\u042f \u0421\u0427\u0401\u0422 \u0412\u0420\u0415\u041c\u042f \u0422\u0418\u041f\n", //38
        "\u041c. \u0418\u041c\u042f \u0421\u0427\u0401\u0422\n", //39
        ". \u0418\u043c\u044f:\n", //40
        "\u0420\u0435\u0437y\u043b\u044c\u0442\u0430\u0442:", //41
        "\u0417\u0432y\u043a", //42
        "\u0412\u044b\u043a\u043b.", //43
        "\u0412\u043a\u043b."}, //44

        {"\u0625\u0644\u0649 \u0627\u0644\u062e\u0644\u0641", //0 Arabic
        "\u0646\u0639\u0645", //1
        "\u0627\u062e\u062a\u0631", //2
        "\u0627\u0633\u062a\u0631\u0627\u062d\u0629", //3
        "\u0625\u0644\u0649 \u0627\u0644\u062e\u0644\u0641", //4
        "\u0627\u062e\u0631\u062c", //5
        "\u0628\u0635\u062f\u062f \u0627\u0644\u062a\u062d\u0645\u064a\u0644", //6
        "8888",  //7
        "\u0627\u0633\u062a\u0631\u0627\u062d\u0629", //8
        "\u0627\u0628\u062f\u0623", //9
        "\u0647\u062f\u0641", //10
        "\u0641\u0648\u0632", //11
        "\u062a\u0639\u0627\u062f\u0644", //12
        "\u062e\u0633\u0627\u0631\u0629", //13
        "\u0645\u0633\u0627\u0639\u062f\u0629", //14
        "\u0647\u064a\u0627 \u0641\u0641\u0631\u064a\u0642\u0643 \u064a\u0646\u062a\u0638\u0631\u0643\u060c \u0641\u0627\u062e\u062a\u0637\u0641 \u0627\u0644\u0643\u0631\u0629 \u0648\u0627\u0633\u062a\u0639\u062f \n!\u0644\u0644\u0645\u0628\u0627\u0631\u0627\u0629. \u0648\u062a\u0645\u062a\u0639 \u0628\u0627\u0644\u0644\u0639\u0628", //15
        "\u0627\u0644\u0623\u0632\u0631\u0627\u0631", //16
        "\u0627\u062e\u062a\u0631 \u0627\u0644\u0623\u0631\u0642\u0627\u0645 \u0627\u0644\u062a\u064a \u062a\u062d\u062f\u062f \u0627\u0644\u062c\u0647\u0629 \u0627\u0644\u062a\u064a \u062a\u0631\u064a\u062f \u0627\u0644\u062a\u0648\u062c\u0647 \u0625\u0644\u064a\u0647\u0627.", //17
        "\u0631\u0645\u064a\u0629\n", //18
        "1,2,3,4,6,7,8,9\n", //19
        "5\n", //20
        ":\u064a\u062a\u062c\u0627\u0648\u0632 \u0623\u0648 \u064a\u063a\u064a\u0631 \u0627\u0644\u0644\u0627\u0639\u0628", //21
        "*\n", //22
        "\u0643\u0631\u0629 \u0627\u0644\u0642\u062f\u0645", //23
        "\u0627\u0628\u062f\u0623 \u0627\u0644\u0645\u0628\u0627\u0631\u0627\u0629", //24
        "\u0623\u0641\u0636\u0644 5", //25
        "\u062a\u0631\u062a\u064a\u0628\u0627\u062a", //26
        "\u0627\u0644\u0645\u062f\u0629", //27
        "\u062f\u0642\u064a\u0642\u0629 \u0648\u0627\u062d\u062f\u0629", //28
        "\u062b\u0644\u0627\u062b\u0629 \u062f\u0642\u0627\u0626\u0642", //29
        "\u062e\u0645\u0633\u0629  \u062f\u0642\u0627\u0626\u0642", //30
        ":\u0635\u0639\u0648\u0628\u0629", //31
        "\u0627\u0644\u062f\u0631\u062c\u0629 \u0627\u0644\u062b\u0627\u0646\u064a\u0629", //32
        "\u0627\u0644\u062f\u0631\u062c\u0629 \u0627\u0644\u0623\u0648\u0644\u0649", //33
        "\u0645\u062d\u062a\u0631\u0641\u0648\u0646", //34
        "\u062f\u0648\u0644\u064a", //35
        "\u0643\u0631\u0629 \u0627\u0644\u0642\u062f\u0645 1.0", //36
        "XXX", //37
        "\n\u0627\u0644\u0627\u0633\u0645 \u0627\u0644\u0646\u062a\u064a\u062c\u0629 \u0627\u0644\u0645\u062f\u0629  \u0627\u0644\u0646\u0648\u0639.N ", //38
        "\u0627\u0644\u0627\u0633\u0645 \u0627\u0644\u0646\u062a\u064a\u062c\u0629 \n", //39
        "\n\u0627\u062f\u062e\u0644 \u0627\u0644\u0627\u0633\u0645.", //40
        ":\u0627\u0644\u0646\u062a\u064a\u062c\u0629", //41
        "\u0627\u0644\u0635\u0648\u062a", //42
        "Off", //43
        "On"}, //44

        {"\u05d7\u05d6\u05d5\u05e8", //0 Hebrew
        "OK", //1
        "\u05d1\u05d7\u05e8", //2
        "\u05d4\u05e4\u05e1\u05e7\u05d4", //3
        "\u05d1\u05d8\u05dc", //4
        "\u05d9\u05e6\u05d9\u05d0\u05d4", //5
        "\u05d8\u05d5\u05e2\u05df...", //6
        "8888", //7
        "\u05d4\u05e4\u05e1\u05e7\u05d4", //8
        "\u05d4\u05ea\u05d7\u05dc", //9
        "\u05e9\u05e2\u05e8", //10
        "\u05e0\u05d9\u05e6\u05d7\u05d5\u05df", //11
        "\u05ea\u05d9\u05e7\u05d5", //12
        "\u05d4\u05e4\u05e1\u05d3", //13
        "\u05e2\u05d6\u05e8\u05d4", //14
        "\u05d4\u05e7\u05d1\u05d5\u05e6\u05d4 \u05e9\u05dc\u05da \u05de\u05de\u05ea\u05d9\u05e0\u05d4 \u05dc\u05da. \u05de\u05e9\u05d5\u05da \u05d0\u05ea \u05d4\u05db\u05d3\u05d5\u05e8, \u05d5\u05d4\u05ea\u05db\u05d5\u05e0\u05df \u05dc\u05e9\u05d7\u05e7. \u05ea\u05d9\u05d4\u05e0\u05d4!\n", //15
        "\u05e9\u05dc\u05d9\u05d8\u05d5\u05ea", //16
        "\u05d1\u05d7\u05e8 \u05d0\u05ea \u05d4\u05de\u05e1\u05e4\u05e8 \u05d4\u05de\u05d9\u05d9\u05e6\u05d2 \u05d0\u05ea \u05d4\u05db\u05d9\u05d5\u05d5\u05df \u05e9\u05d1\u05d5 \u05d0\u05ea\u05d4 \u05e8\u05d5\u05e6\u05d4 \u05dc\u05e0\u05d5\u05e2:\n", //17
        "\u05d1\u05e2\u05d9\u05d8\u05d4 -\n", //18
        "1,2,3,4,6,7,8,9\n", //19
        "5\n", //20
        "\n-\u05dc\u05d4\u05e2\u05d1\u05d9\u05e8 \u05d0\u05d5 \u05dc\u05e9\u05dc\u05d5\u05d8 \u05d1\u05e9\u05d7\u05e7\u05df \u05d0\u05d7\u05e8 \u05d1\u05d7\u05e8:\n", //21
        "*\n", //22
        "\u05db\u05d3\u05d5\u05e8\u05d2\u05dc", //23
        "\u05d4\u05ea\u05d7\u05dc \u05dc\u05e9\u05d7\u05e7", //24
        "5\u05d4\u05d8\u05d5\u05d1\u05d9\u05dd  \u05d1\u05d9\u05d5\u05ea\u05e8", //25
        "\u05d4\u05d2\u05d3\u05e8\u05d5\u05ea", //26
        "\u05de\u05e9\u05da:", //27
        "1\u05d3\u05e7\u05d4", //28
        "3\u05d3\u05e7\u05d5\u05ea", //29
        "5\u05d3\u05e7\u05d5\u05ea", //30
        "\u05e7\u05d5\u05e9\u05d9:", //31
        "\u05dc\u05d9\u05d2\u05d4 \u05d1'", //32
        "\u05dc\u05d9\u05d2\u05d4 \u05d0", //33
        "\u05dc\u05d9\u05d2\u05d4 \u05de\u05e7\u05e6\u05d5\u05e2\u05e0\u05d9\u05ea", //34
        "\u05d1\u05d9\u05e0\u05dc\u05d0\u05d5\u05de\u05d9", //35
        "Football 1.0", //36
        "XXX", //37
        "\u05e9. \u05e9\u05dd  \u05e0\u05d9\u05e7\u05d5\u05d3 \u05d6\u05de\u05df \u05e1\u05d5\u05d2\n", //38
        "\u05e9. \u05e9\u05dd \u05e0\u05d9\u05e7\u05d5\u05d3\n", //39
        "\u05d4\u05e7\u05dc\u05d3 \u05e9\u05dd:\n", //40
        "\u05ea\u05d5\u05e6\u05d0\u05d4:", //41
        "\u05e9\u05de\u05e2:", //42
        "\u05e0\u05ea\u05e7", //43
        "\u05d4\u05e4\u05e2\u05dc"} //44
    };

    /**
     * Gets a string from the string table in the current language.
     *
     * @param id the ID of the requested string
     *
     * @return the string
     */
    public static String getString(int id) {
        // Neither index is checked: an ID outside 0 to 44 or a languageIndex outside 0 to 5 throws
        // ArrayIndexOutOfBoundsException. For example, with languageIndex 2 and id 10 this returns
        // "GOL", and with languageIndex 0 the same ID returns "GOAL". Because languageIndex is a
        // public static field shared by all callers, assigning it anywhere changes the result of
        // every later call, including text already chosen by ID elsewhere.
        return Strings.stringTable[Strings.languageIndex][id];
    }
}
