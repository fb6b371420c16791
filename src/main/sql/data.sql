-- The bundled database: android-build.sh turns this script into assets/data.db with sqlite3.
-- Column order matters: data/DatabaseHelper reads several tables by position.
PRAGMA user_version = 3;

CREATE TABLE category (_id INTEGER PRIMARY KEY, en TEXT, fr TEXT, es TEXT, de TEXT, it TEXT, tur TEXT, rus TEXT, ar TEXT, img TEXT);
INSERT INTO category VALUES
 (1, 'Colors', 'Couleurs', 'Colores', 'Farben', 'Colori', 'Renkler', 'Цвета', 'ألوان', 'colors'),
 (2, 'Animals', 'Animaux', 'Animales', 'Tiere', 'Animali', 'Hayvanlar', 'Животные', 'حيوانات', 'animals'),
 (3, 'Food', 'Nourriture', 'Comida', 'Essen', 'Cibo', 'Yiyecek', 'Еда', 'طعام', 'food'),
 (4, 'Greetings', 'Salutations', 'Saludos', 'Begrüßungen', 'Saluti', 'Selamlaşma', 'Приветствия', 'تحيات', 'greetings');

CREATE TABLE items (_id INTEGER PRIMARY KEY, id_cat TEXT, cat_name TEXT, en TEXT, fr TEXT, es TEXT, de TEXT, it TEXT, tur TEXT, rus TEXT, ar TEXT, fav TEXT DEFAULT '0');
INSERT INTO items VALUES
 (1, '1', 'Colors', 'Red', 'Rouge', 'Rojo', 'Rot', 'Rosso', 'Kırmızı', 'Красный', 'أحمر', '0'),
 (2, '1', 'Colors', 'Blue', 'Bleu', 'Azul', 'Blau', 'Blu', 'Mavi', 'Синий', 'أزرق', '0'),
 (3, '1', 'Colors', 'Green', 'Vert', 'Verde', 'Grün', 'Verde', 'Yeşil', 'Зелёный', 'أخضر', '0'),
 (4, '1', 'Colors', 'Yellow', 'Jaune', 'Amarillo', 'Gelb', 'Giallo', 'Sarı', 'Жёлтый', 'أصفر', '0'),
 (5, '1', 'Colors', 'White', 'Blanc', 'Blanco', 'Weiß', 'Bianco', 'Beyaz', 'Белый', 'أبيض', '0'),
 (6, '2', 'Animals', 'Cat', 'Chat', 'Gato', 'Katze', 'Gatto', 'Kedi', 'Кошка', 'قطة', '0'),
 (7, '2', 'Animals', 'Dog', 'Chien', 'Perro', 'Hund', 'Cane', 'Köpek', 'Собака', 'كلب', '0'),
 (8, '2', 'Animals', 'Bird', 'Oiseau', 'Pájaro', 'Vogel', 'Uccello', 'Kuş', 'Птица', 'طائر', '0'),
 (9, '2', 'Animals', 'Fish', 'Poisson', 'Pez', 'Fisch', 'Pesce', 'Balık', 'Рыба', 'سمكة', '0'),
 (10, '2', 'Animals', 'Horse', 'Cheval', 'Caballo', 'Pferd', 'Cavallo', 'At', 'Лошадь', 'حصان', '0'),
 (11, '3', 'Food', 'Bread', 'Pain', 'Pan', 'Brot', 'Pane', 'Ekmek', 'Хлеб', 'خبز', '0'),
 (12, '3', 'Food', 'Water', 'Eau', 'Agua', 'Wasser', 'Acqua', 'Su', 'Вода', 'ماء', '0'),
 (13, '3', 'Food', 'Apple', 'Pomme', 'Manzana', 'Apfel', 'Mela', 'Elma', 'Яблоко', 'تفاحة', '0'),
 (14, '3', 'Food', 'Milk', 'Lait', 'Leche', 'Milch', 'Latte', 'Süt', 'Молоко', 'حليب', '0'),
 (15, '3', 'Food', 'Cheese', 'Fromage', 'Queso', 'Käse', 'Formaggio', 'Peynir', 'Сыр', 'جبن', '0'),
 (16, '4', 'Greetings', 'Hello', 'Salut', 'Hola', 'Hallo', 'Ciao', 'Merhaba', 'Привет', 'مرحبا', '0'),
 (17, '4', 'Greetings', 'Goodbye', 'Au revoir', 'Adiós', 'Auf Wiedersehen', 'Arrivederci', 'Hoşça kal', 'До свидания', 'مع السلامة', '0'),
 (18, '4', 'Greetings', 'Thank you', 'Merci', 'Gracias', 'Danke', 'Grazie', 'Teşekkür ederim', 'Спасибо', 'شكرا', '0'),
 (19, '4', 'Greetings', 'Please', 'S''il vous plaît', 'Por favor', 'Bitte', 'Per favore', 'Lütfen', 'Пожалуйста', 'من فضلك', '0'),
 (20, '4', 'Greetings', 'Good morning', 'Bonjour', 'Buenos días', 'Guten Morgen', 'Buongiorno', 'Günaydın', 'Доброе утро', 'صباح الخير', '0');

CREATE TABLE Idioms (_id INTEGER PRIMARY KEY, Idiom TEXT, Define TEXT, Ex TEXT);
INSERT INTO Idioms VALUES
 (1, 'Break the ice', 'To start a conversation in an awkward situation', 'He told a joke to break the ice.'),
 (2, 'Piece of cake', 'Something very easy to do', 'The exam was a piece of cake.'),
 (3, 'Under the weather', 'Feeling ill', 'I am feeling a bit under the weather today.');

CREATE TABLE Proverbs (_id INTEGER PRIMARY KEY, proverbs TEXT, meanings TEXT);
INSERT INTO Proverbs VALUES
 (1, 'Actions speak louder than words', 'What you do matters more than what you say.'),
 (2, 'Better late than never', 'It is better to do something late than not at all.'),
 (3, 'Practice makes perfect', 'Doing something often is the way to become good at it.'),
 (4, 'The early bird catches the worm', 'Those who start early have the best chance of success.');

CREATE TABLE categories (id INTEGER PRIMARY KEY, name TEXT);
INSERT INTO categories VALUES (1, 'Vocabulary'), (2, 'Grammar');

CREATE TABLE level (id INTEGER PRIMARY KEY, name TEXT, categories_id INTEGER);
INSERT INTO level VALUES (1, 'Colors and animals', 1), (2, 'Food', 1), (3, 'Verbs', 2);

CREATE TABLE level_score (id INTEGER PRIMARY KEY AUTOINCREMENT, level_id INTEGER, score INTEGER);
INSERT INTO level_score VALUES (1, 2, 1);

CREATE TABLE question (id INTEGER PRIMARY KEY, content TEXT);
INSERT INTO question VALUES
 (1, 'What colour is the sky on a clear day?'),
 (2, 'Which animal barks?'),
 (3, 'Which word means the opposite of black?'),
 (4, 'What do cows give us?'),
 (5, 'What is bread made from?'),
 (6, 'She ___ to school every day.'),
 (7, 'They ___ football yesterday.');

CREATE TABLE level_question (level_id INTEGER, question_id INTEGER);
INSERT INTO level_question VALUES (1, 1), (1, 2), (1, 3), (2, 4), (2, 5), (3, 6), (3, 7);

CREATE TABLE option (id INTEGER PRIMARY KEY, question_id INTEGER, content TEXT, correct INTEGER);
INSERT INTO option VALUES
 (1, 1, 'Blue', 1), (2, 1, 'Red', 0), (3, 1, 'Green', 0), (4, 1, 'Yellow', 0),
 (5, 2, 'Cat', 0), (6, 2, 'Dog', 1), (7, 2, 'Fish', 0), (8, 2, 'Bird', 0),
 (9, 3, 'Red', 0), (10, 3, 'Blue', 0), (11, 3, 'White', 1), (12, 3, 'Green', 0),
 (13, 4, 'Milk', 1), (14, 4, 'Water', 0), (15, 4, 'Apples', 0), (16, 4, 'Cheese', 0),
 (17, 5, 'Rice', 0), (18, 5, 'Flour', 1), (19, 5, 'Sugar', 0), (20, 5, 'Salt', 0),
 (21, 6, 'go', 0), (22, 6, 'goes', 1), (23, 6, 'going', 0), (24, 6, 'gone', 0),
 (25, 7, 'play', 0), (26, 7, 'plays', 0), (27, 7, 'played', 1), (28, 7, 'playing', 0);

CREATE TABLE tbl_category (cat_id INTEGER PRIMARY KEY, cat_name TEXT, topic_name TEXT, topic_name_arabic TEXT, topic_stories TEXT, topic_stories_arabic TEXT, cat_image TEXT);
INSERT INTO tbl_category VALUES
 (1, 'Fables', 'The Lion and the Mouse', 'الأسد والفأر',
  'A lion caught a little mouse. The mouse begged to be set free and promised to help the lion one day. The lion laughed and let him go. Later the lion was caught in a net, and the mouse chewed the ropes and set him free.',
  'أمسك أسد فأرا صغيرا. توسل الفأر أن يطلق سراحه ووعد بأن يساعد الأسد يوما ما. ضحك الأسد وتركه. لاحقا وقع الأسد في شبكة، فقرض الفأر الحبال وحرره.',
  'lion.png'),
 (2, 'Fables', 'The Tortoise and the Hare', 'السلحفاة والأرنب',
  'A hare laughed at a slow tortoise, so the tortoise asked for a race. The hare ran far ahead and took a nap. The tortoise kept walking and crossed the finish line first.',
  'سخر أرنب من سلحفاة بطيئة، فطلبت السلحفاة سباقا. جرى الأرنب بعيدا ثم نام. واصلت السلحفاة المشي ووصلت إلى خط النهاية أولا.',
  'tortoise.png');

CREATE TABLE grammar_lessons (id INTEGER PRIMARY KEY, translated_text TEXT, original_text TEXT, header TEXT, short_description TEXT, category_enu TEXT);
INSERT INTO grammar_lessons VALUES
 (1, 'Les articles', 'Articles', 'Articles: a, an, the', 'Use a before consonant sounds, an before vowel sounds, and the for something specific.', 'Basics'),
 (2, 'Les pluriels', 'Plurals', 'Plural nouns', 'Most nouns add -s; nouns ending in -s, -x, -ch or -sh add -es.', 'Basics'),
 (3, 'Les adjectifs', 'Adjectives', 'Adjective order', 'Adjectives come before the noun: a big red ball.', 'Basics');

CREATE TABLE VerbsTenses (id INTEGER PRIMARY KEY, translated_text TEXT, original_text TEXT, header TEXT, short_description TEXT, category_enu TEXT);
INSERT INTO VerbsTenses VALUES
 (1, 'Présent simple', 'Present simple', 'The present simple', 'For habits and facts: She works every day.', 'Tenses'),
 (2, 'Passé simple', 'Past simple', 'The past simple', 'For finished actions: They played yesterday.', 'Tenses'),
 (3, 'Futur', 'Future simple', 'The future with will', 'For decisions and predictions: I will call you.', 'Tenses');
